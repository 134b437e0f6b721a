/*
 * The roots are these fixed names, whereas AndroidX reads named paths from XML meta-data and
 * rejects a provider that is exported or lacks grantUriPermissions, which is never checked here.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for androidx.core.content.FileProvider: shares files under the app's own folders as
 * content://authority/root/path uris (roots: files, cache, external_files, external_cache,
 * external) and serves them back as read-only or writable files.
 */
public class FileProvider extends ContentProvider {

    private static final String[] ROOTS = {"files", "cache", "external_files", "external_cache", "external"};

    private static File root(Context context, String name) {
        switch (name) {
            case "files": return context.getFilesDir();
            case "cache": return context.getCacheDir();
            case "external_files": return context.getExternalFilesDir(null);
            case "external_cache": return context.getExternalCacheDir();
            // Any other name, including an unknown first segment of a uri, maps to external
            // storage, whereas AndroidX throws IllegalArgumentException for an unknown root.
            default: return Environment.getExternalStorageDirectory();
        }
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        String bestName = null;
        String bestRoot = null;
        for (String name : ROOTS) {
            File dir = root(context, name);
            if (dir == null) {
                continue;
            }
            String rootPath;
            try {
                rootPath = dir.getCanonicalPath();
            } catch (IOException e) {
                continue;
            }
            if ((path.equals(rootPath) || path.startsWith(rootPath + "/"))
                    && (bestRoot == null || rootPath.length() > bestRoot.length())) {
                bestName = name;
                bestRoot = rootPath;
            }
        }
        if (bestName == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        String relative = path.substring(Math.min(path.length(), bestRoot.length() + 1));
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(bestName) + "/" + Uri.encode(relative, "/")).build();
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        String encoded = uri.getEncodedPath();
        int split = encoded.indexOf('/', 1);
        if (split < 0) {
            throw new FileNotFoundException("No root in " + uri);
        }
        String name = Uri.decode(encoded.substring(1, split));
        File dir = root(getContext(), name);
        File file = new File(dir, Uri.decode(encoded.substring(split + 1)));
        try {
            if (dir == null || !file.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
                // AndroidX throws SecurityException for a path that leaves its root, but here it
                // is FileNotFoundException, so query gives null and delete gives 0.
                throw new FileNotFoundException("Not under a root: " + uri);
            }
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = fileFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        // The projection is ignored and both columns always come back, whereas AndroidX returns
        // only the requested ones.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, 1);
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String path = uri.getPath();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return fileFor(uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }
}
