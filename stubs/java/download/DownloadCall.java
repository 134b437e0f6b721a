package download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import download.breakpoint.BlockInfoList;
import download.cause.EndCause;
import download.listener.DownloadDispatcher;
import download.listener.DownloadListenerBase;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

// Download library (stand-in): one run of a task, an HTTP GET written to the task's file on a
// dispatcher thread, reporting to the listener (on the main Looper when the task asks for it).
public class DownloadCall implements Runnable {
    public final DownloadInfo task;
    public final DownloadListenerBase listener;
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;
    private BlockInfoList info;

    public DownloadCall(DownloadInfo task, DownloadListenerBase listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        DownloadDispatcher dispatcher = Downloader.with().dispatcher;
        if (!dispatcher.start(this)) {
            return;
        }
        dispatch(() -> listener.taskStart(task));
        EndCause cause = EndCause.COMPLETED;
        Exception exception = null;
        try {
            download();
        } catch (Exception e) {
            exception = e;
            cause = EndCause.ERROR;
        }
        if (canceled) {
            cause = EndCause.CANCELED;
        }
        dispatcher.finished(this);
        end(cause, exception);
    }

    private void download() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(task.url).openConnection();
        connection = conn;
        try {
            if (task.headerMapFields != null) {
                for (Map.Entry<String, List<String>> header : task.headerMapFields.entrySet()) {
                    for (String value : header.getValue()) {
                        conn.addRequestProperty(header.getKey(), value);
                    }
                }
            }
            Map<String, List<String>> requestHeaders = conn.getRequestProperties();
            dispatch(() -> listener.connectStart(task, 0, requestHeaders));
            int code = conn.getResponseCode();
            Map<String, List<String>> responseHeaders = conn.getHeaderFields();
            dispatch(() -> listener.connectEnd(task, 0, code, responseHeaders));
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Response code " + code + " for " + task.url);
            }
            BlockInfoList blocks = new BlockInfoList(conn.getContentLengthLong());
            info = blocks;
            dispatch(() -> listener.infoReady(task, blocks));
            task.parentFile.mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(task.getFile())) {
                byte[] buffer = new byte[Math.max(task.readBufferSize, 1024)];
                long lastProgress = 0;
                int n;
                while (!canceled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    blocks.getBlock(0).offset += n;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastProgress >= task.minIntervalMillisCallbackProcess) {
                        lastProgress = now;
                        dispatch(() -> listener.progress(task, blocks));
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    public void end(EndCause cause, Exception exception) {
        BlockInfoList blocks = info;
        dispatch(() -> listener.taskEnd(task, blocks, cause, exception));
    }

    private void dispatch(Runnable runnable) {
        if (task.autoCallbackToUIThread) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }
}
