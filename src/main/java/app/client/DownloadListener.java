/*
 * Reports a download's outcome: the finished APK file, or an error code and message.
 */
package app.client;

import java.io.File;

public interface DownloadListener {
    void onDownloadFinished(File apk);

    void onDownloadFailed(int code, String message);
}
