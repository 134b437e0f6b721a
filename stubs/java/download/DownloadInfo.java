package download;

import android.net.Uri;

import download.listener.DownloadListenerBase;

import java.io.File;
import java.util.List;
import java.util.Map;

// Download library (stand-in): a download task, a URL fetched into a file under a parent folder.
// Only the read buffer size, callback thread and interval, headers and file name are used; a task is
// always fetched afresh in one connection.
public class DownloadInfo extends IdentifiedTask {
    public final String url;
    public final File parentFile;
    public final String filename;
    public final int readBufferSize;
    public final boolean autoCallbackToUIThread;
    public final int minIntervalMillisCallbackProcess;
    public final Map<String, List<String>> headerMapFields;

    public DownloadInfo(String url, Uri parentUri, int priority, int readBufferSize, int flushBufferSize,
                        int syncBufferSize, int syncBufferIntervalMillis, boolean autoCallbackToUIThread,
                        int minIntervalMillisCallbackProcess, Map<String, List<String>> headerMapFields,
                        String filename, boolean passIfAlreadyCompleted, boolean wifiRequired,
                        Boolean filenameFromResponse, Integer connectionCount, Boolean preAllocateLength) {
        this.url = url;
        this.parentFile = new File(parentUri.getPath());
        this.filename = filename;
        this.readBufferSize = readBufferSize;
        this.autoCallbackToUIThread = autoCallbackToUIThread;
        this.minIntervalMillisCallbackProcess = minIntervalMillisCallbackProcess;
        this.headerMapFields = headerMapFields;
        this.id = (url + "|" + getFile().getAbsolutePath()).hashCode();
    }

    public File getFile() {
        return new File(parentFile, filename);
    }

    public void enqueue(DownloadListenerBase listener) {
        Downloader.with().dispatcher.enqueue(new DownloadCall(this, listener));
    }
}
