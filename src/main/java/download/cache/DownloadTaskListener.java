package download.cache;

import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.client.DownloadListener;
import app.client.UpdateDownloader;

import download.DownloadInfo;
import download.ProgressLock;
import download.breakpoint.BlockInfoList;
import download.cause.EndCause;

import com.garsatro.ors.Answer;
import com.garsatro.ors.view.activity.ActivityUpdate;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings({"BC"})
public class DownloadTaskListener implements DownloadStore.Sink, SlotCache.Factory {
    public Control store;

    public interface Control {
    }

    @Override
    public SlotCache.Cacheable create(int n) {
        return new ProgressSlot(n);
    }

    public boolean onTaskEnd(DownloadInfo downloadInfo, EndCause endCause, @Nullable Exception exception, @NonNull DownloadStore.Slot slot) {
        ProgressSlot progressSlot = (ProgressSlot) slot;
        if (progressSlot.lock != null) {
            synchronized (progressSlot.lock) {
                SystemClock.uptimeMillis();
            }
        }
        Control control = store;
        if (control != null) {
            UpdateDownloader cty = (UpdateDownloader) control;
            // Ordinals 1 and 5 retry the download once before reporting a failure.
            switch (endCause.ordinal()) {
                case 1:
                    if (cty.retryCount <= 0) {
                        cty.retryCount++;
                        cty.startDownload(Answer.instance.getContext(), cty.apkPath, cty.listener);
                        break;
                    } else {
                        DownloadListener callback = cty.listener;
                        cty.releaseTasks();
                        if (callback != null) {
                            ((ActivityUpdate) callback).onDownloadFailed(1, exception == null ? "" : exception.getMessage());
                        }
                        break;
                    }
                case 2:
                    if (cty.listener != null) {
                        ((ActivityUpdate) cty.listener).onDownloadFailed(0, "cancel");
                        break;
                    }
                    break;
                case 3:
                case 4:
                    DownloadListener callback2 = cty.listener;
                    cty.releaseTasks();
                    if (callback2 != null) {
                        ((ActivityUpdate) callback2).onDownloadFailed(1, exception == null ? "" : exception.getMessage());
                        break;
                    }
                    break;
                case 5:
                    if (cty.retryCount <= 0) {
                        cty.retryCount++;
                        cty.startDownload(Answer.instance.getContext(), cty.apkPath, cty.listener);
                        break;
                    } else {
                        DownloadListener callback4 = cty.listener;
                        cty.releaseTasks();
                        if (callback4 != null) {
                            ((ActivityUpdate) callback4).onDownloadFailed(1, exception == null ? "" : exception.getMessage());
                        }
                    }
                    break;
                default:
                    DownloadListener callback3 = cty.listener;
                    if (callback3 != null) {
                        cty.listener = null;
                        ((ActivityUpdate) callback3).onDownloadFinished(downloadInfo.getFile());
                        break;
                    }
            }
        }
        return true;
    }


    public static class ProgressSlot extends DownloadStore.Slot {
        public ProgressLock lock;
        public SparseArray<ProgressLock> blockLocks;

        public ProgressSlot(int n) {
            super(n);
        }

        @Override // download.cache.DownloadStore.Slot
        public void fillFrom(@NonNull BlockInfoList blockInfoList) {
            super.fillFrom(blockInfoList);
            lock = new ProgressLock();
            blockLocks = new SparseArray<>();
            int size = blockInfoList.getBlockCount();
            for (int i = 0; i < size; i++) {
                blockLocks.put(i, new ProgressLock());
            }
        }
    }
}
