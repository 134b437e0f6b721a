/*
 * Downloads an update APK into an app temp folder and installs it. It is a singleton that also
 * acts as the download engine's listener for the task it enqueues. startDownload names the file
 * after the MD5 of its URL, so the same URL always maps to the same file. It records the URL and
 * listener and shows 0% progress on the update screen. installApk hands the file to the package
 * installer. releaseTasks detaches the listener and cancels every queued or running call in the
 * shared dispatcher.
 */
package app.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.garsatro.ors.view.activity.ActivityUpdate;

import app.crypto.Md5Hasher;
import app.util.AppUtils;
import app.util.FileUtils;
import common.text.StringUtils;

import download.DownloadCall;
import download.DownloadInfo;
import download.Downloader;
import download.IdentifiedTask;
import download.listener.DownloadDispatcher;
import download.listener.DownloadListenerBase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateDownloader extends DownloadListenerBase {
    public static volatile UpdateDownloader instance;
    /**
     * Holds the download URL, not a local file path.
     */
    public String apkPath;
    public DownloadListener listener;
    /**
     * Reset to zero by releaseTasks.
     */
    public int retryCount = 0;
    public HashMap<Integer, Long> downloadProgress = new HashMap<>();

    @Override
    public void taskStart(DownloadInfo task) {
    }

    @Override
    public void connectEnd(DownloadInfo task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders) {
    }

    @Override
    public void connectStart(DownloadInfo task, int blockIndex, Map<String, List<String>> requestHeaders) {
    }

    public void startDownload(Context context, String url, DownloadListener downloadListener) {
        // Hashing the URL gives a stable name, so a repeated download of the same URL targets the
        // same file.
        String fileName = Md5Hasher.md5Hex(url) + ".apk";
        // An empty URL is reported as failure code 0, and nothing is enqueued.
        if (TextUtils.isEmpty(url)) {
            if (downloadListener != null) {
                downloadListener.onDownloadFailed(0, "path error");
                return;
            }
            return;
        }
        this.apkPath = url;
        this.listener = downloadListener;
        if (downloadListener != null) {
            // The listener must be an ActivityUpdate; any other DownloadListener fails here with
            // ClassCastException.
            ActivityUpdate activityUpdate = (ActivityUpdate) downloadListener;
            activityUpdate.downloading = true;
            // The text is the configured download label followed by "0%".
            activityUpdate.statusView.setText(AppUtils.getConfig().getUpdateDownload() + "0%");
        }
        String tempDir = FileUtils.getTempDir(context);
        File apkDir = new File(StringUtils.newBuilder(tempDir).append(File.separator).append("Apk").toString());
        if (!apkDir.exists()) {
            // The result of mkdirs is not checked.
            apkDir.mkdirs();
        }
        Uri apkDirUri = Uri.fromFile(apkDir);
        // Both blocks append to the same list, so Accept-Encoding ends as
        // ["application/octet-stream", "*"].
        HashMap<String, List<String>> headers = new HashMap<>();
        synchronized (headers) {
            List<String> values = headers.get("Accept-Encoding");
            if (values == null) {
                values = new ArrayList<>();
                headers.put("Accept-Encoding", values);
            }
            values.add("application/octet-stream");
        }
        synchronized (headers) {
            List<String> values = headers.get("Accept-Encoding");
            if (values == null) {
                values = new ArrayList<>();
                headers.put("Accept-Encoding", values);
            }
            values.add("*");
        }
        DownloadInfo downloadTask = new DownloadInfo(url, apkDirUri, 100, 4096, 16384, 65536, 2000, true, 100, headers, fileName, false, false, null, 3, null);
        // This object is registered as the task's listener, so the engine's callbacks arrive at
        // the overrides here.
        downloadTask.enqueue(this);
    }

    public void installApk(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, context.getPackageName() + ".TTFileProvider", file) : Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Without this grant the installer could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Cancels all download calls the dispatcher currently holds.
    public void releaseTasks() {
        // Dropping the listener first means a cancelled download reports to no screen.
        this.listener = null;
        this.retryCount = 0;
        DownloadDispatcher dispatcher = Downloader.with().dispatcher;
        // Incremented here and decremented at the end of the method; the two steps must stay
        // paired.
        dispatcher.skipProceedCallCount.incrementAndGet();
        // Collects tasks from the ready, running async and running sync queues before taking the
        // dispatcher lock.
        ArrayList<DownloadInfo> allTasks = new ArrayList<>();
        for (DownloadCall call : dispatcher.readyAsyncCalls) {
            allTasks.add(call.task);
        }
        for (DownloadCall call : dispatcher.runningAsyncCalls) {
            allTasks.add(call.task);
        }
        for (DownloadCall call : dispatcher.runningSyncCalls) {
            allTasks.add(call.task);
        }
        if (!allTasks.isEmpty()) {
            // A DownloadInfo array can be used as IdentifiedTask[] because Java arrays are
            // covariant.
            IdentifiedTask[] tasks = allTasks.toArray(new DownloadInfo[allTasks.size()]);
            synchronized (dispatcher) {
                ArrayList<DownloadCall> needCallbackCalls = new ArrayList<>();
                ArrayList<DownloadCall> needCancelCalls = new ArrayList<>();
                try {
                    for (IdentifiedTask task : tasks) {
                        dispatcher.filterCanceledCalls(task, needCallbackCalls, needCancelCalls);
                    }
                } finally {
                    // In finally, so calls already sorted are still handled if filtering throws
                    // partway.
                    dispatcher.handleCanceledCalls(needCallbackCalls, needCancelCalls);
                }
            }
        }
        dispatcher.skipProceedCallCount.decrementAndGet();
    }

    public static UpdateDownloader getInstance() {
        UpdateDownloader updateDownloader;
        // Locks on every call, unlike the double-checked SoundManager.getInstance.
        synchronized (UpdateDownloader.class) {
            if (instance == null) {
                instance = new UpdateDownloader();
            }
            updateDownloader = instance;
        }
        return updateDownloader;
    }
}
