/*
 * Scans a batch of files with the system media scanner. The paths are queued once the connection
 * is up, completions are counted, and the connection is closed after the last one.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Once connected, asks the media scanner to index paths (with mimeTypes), then disconnects.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection connection;
    public String[] paths;
    public String[] mimeTypes;
    /**
     * Counts onScanCompleted calls so the connection is closed only after every path reports back.
     */
    private int scanned;

    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context, this);
    }

    @Override
    public void onMediaScannerConnected() {
        // paths must be set before connect is called; if mimeTypes is set, it must be at least as
        // long as paths, and a null array lets the scanner guess each type.
        for (int i = 0; i < paths.length; i++) {
            connection.scanFile(paths[i], mimeTypes == null ? null : mimeTypes[i]);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // With 3 paths, the third completion brings scanned to 3 and disconnects.
        if (++scanned >= paths.length) {
            connection.disconnect();
        }
    }
}
