package app.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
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
    public String apkPath;
    public DownloadListener listener;
    public int retryCount = 0;
    public HashMap<Integer, Long> downloadProgress = new HashMap<>();

    @Override
    public void taskStart(DownloadInfo task) {
    }

    @Override
    public void connectEnd(DownloadInfo task, int i, int j, Map<String, List<String>> map) {
    }

    @Override
    public void connectStart(DownloadInfo task, int i, Map<String, List<String>> map) {
    }

    public void startDownload(Context context, String str, DownloadListener downloadListener) {
        String str2 = Md5Hasher.md5Hex(str) + ".apk";
        if (TextUtils.isEmpty(str)) {
            if (downloadListener != null) {
                ((ActivityUpdate) downloadListener).onDownloadFailed(0, "path error");
                return;
            }
            return;
        }
        this.apkPath = str;
        this.listener = downloadListener;
        if (downloadListener != null) {
            ActivityUpdate activityUpdate = (ActivityUpdate) downloadListener;
            activityUpdate.downloading = true;
            activityUpdate.statusView.setText(AppUtils.getConfig().getUpdateDownload() + "0%");
        }
        String tempDir = FileUtils.getTempDir(context);
        File file = new File(StringUtils.newBuilder(tempDir).append(File.separator).append("Apk").toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        Uri fromFile = Uri.fromFile(file);
        HashMap hashMap = new HashMap();
        synchronized (hashMap) {
            List list = (List) hashMap.get("Accept-Encoding");
            if (list == null) {
                list = new ArrayList();
                hashMap.put("Accept-Encoding", list);
            }
            list.add("application/octet-stream");
        }
        synchronized (hashMap) {
            List list2 = (List) hashMap.get("Accept-Encoding");
            if (list2 == null) {
                list2 = new ArrayList();
                hashMap.put("Accept-Encoding", list2);
            }
            list2.add("*");
        }
        DownloadInfo downloadTask = new DownloadInfo(str, fromFile, 100, 4096, 16384, 65536, 2000, true, 100, hashMap, str2, false, false, null, 3, null);
        downloadTask.enqueue(this);
    }

    public void installApk(Context context, File file) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(268435456);
            Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + ".TTFileProvider", file) : Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(1);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Cancels all download calls the dispatcher currently holds.
    public void releaseTasks() {
        this.listener = null;
        this.retryCount = 0;
        DownloadDispatcher dispatcher = Downloader.with().dispatcher;
        dispatcher.skipProceedCallCount.incrementAndGet();
        ArrayList arrayList = new ArrayList();
        for (DownloadCall call : dispatcher.readyAsyncCalls) {
            arrayList.add(call.task);
        }
        for (DownloadCall call : dispatcher.runningAsyncCalls) {
            arrayList.add(call.task);
        }
        for (DownloadCall call : dispatcher.runningSyncCalls) {
            arrayList.add(call.task);
        }
        if (!arrayList.isEmpty()) {
            IdentifiedTask[] tasks = (IdentifiedTask[]) arrayList.toArray(new DownloadInfo[arrayList.size()]);
            synchronized (dispatcher) {
                SystemClock.uptimeMillis();
                int length = tasks.length;
                ArrayList<DownloadCall> arrayList2 = new ArrayList<>();
                ArrayList<DownloadCall> arrayList3 = new ArrayList<>();
                try {
                    for (IdentifiedTask task : tasks) {
                        dispatcher.filterCanceledCalls(task, arrayList2, arrayList3);
                    }
                } finally {
                    dispatcher.handleCanceledCalls(arrayList2, arrayList3);
                    SystemClock.uptimeMillis();
                }
            }
        }
        dispatcher.skipProceedCallCount.decrementAndGet();
    }

    public static UpdateDownloader getInstance() {
        UpdateDownloader updateDownloader;
        synchronized (UpdateDownloader.class) {
            if (instance == null) {
                synchronized (UpdateDownloader.class) {
                    instance = new UpdateDownloader();
                }
            }
            updateDownloader = instance;
        }
        return updateDownloader;
    }
}
