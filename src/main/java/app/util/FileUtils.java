/*
 * File and storage helpers: capturing a view to a bitmap, choosing app-specific or shared paths,
 * reading text, and copying images into the gallery either through MediaStore or through a
 * shared-folder path.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Storage paths and file helpers.
 */
public class FileUtils {
    // A ZIP (so an APK) starts with a local file header, or with the spanning marker.
    public static final byte[] APK_HEADER = {0x50, 0x4B, 0x03, 0x04};
    public static final byte[] ALT_APK_HEADER = {0x50, 0x4B, 0x07, 0x08};

    public static Bitmap captureView(View view) {
        // A view that is not laid out yet has zero size, and Bitmap.createBitmap would throw on a
        // zero dimension, so null is returned instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view's current content into the bitmap through a Canvas that wraps it.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String getSavePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // The external app folder is null when shared storage is unavailable, so the internal
        // files folder is used instead.
        return (dir == null ? context.getFilesDir() : dir).getAbsolutePath();
    }

    /**
     * The app's cache folder; the update APK is downloaded to and looked for in its "Apk" folder.
     */
    public static String getTempDir(Context context) {
        File dir = context.getExternalCacheDir();
        // Same fallback as getSavePath: the internal cache is used when the external cache is
        // unavailable.
        return (dir == null ? context.getCacheDir() : dir).getAbsolutePath();
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The file's text, or "" when it is missing or unreadable.
     */
    public static String readTextFile(File file) {
        try {
            // A directory or a missing path gives "" without reading; the bytes are decoded as
            // UTF-8.
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Copies image into the shared Pictures collection (API 29 and up).
     */
    public static boolean saveToGallery(Context context, File image) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
        // The MIME type is always PNG, whatever the file is; RELATIVE_PATH needs API 29, which is
        // why this path is limited to it.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when MediaStore refuses the row; nothing is written then.
        if (uri == null) {
            return false;
        }
        // try-with-resources closes both streams, including after a failed copy.
        try (InputStream in = new FileInputStream(image); OutputStream out = resolver.openOutputStream(uri)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A new file path in the shared Pictures folder (before API 29).
     */
    public static String createImagePath(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Named by the current time in milliseconds, which keeps names unique unless two are
        // created within the same millisecond.
        return new File(dir, System.currentTimeMillis() + ".png").getAbsolutePath();
    }

    public static boolean copyFile(String src, String dst) {
        // FileOutputStream truncates an existing dst, so the copy replaces it.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Copies 8 KB at a time until read returns -1 at end of stream; the caller closes both
        // streams.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
