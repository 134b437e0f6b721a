/*
 * Supplies ProgressSlot objects to the slot cache and turns an ended download task into retry,
 * cancel, failure or success calls on the update downloader held in store. ProgressSlot adds an
 * overall lock and one lock per block to its parent's block snapshot. onTaskEnd returns true
 * whatever the cause.
 */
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

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings({"BC"})
public class DownloadTaskListener implements DownloadStore.Sink, SlotCache.Factory {
    // Must be an UpdateDownloader whenever it is set, since both this class and DownloadStore cast
    // it to one.
    public Control store;

    public interface Control {
    }

    @Override
    public SlotCache.Cacheable create(int id) {
        return new ProgressSlot(id);
    }

    // With store null nothing is reported and the method just returns true.
    public boolean onTaskEnd(DownloadInfo downloadInfo, EndCause endCause, @Nullable Exception exception, @NonNull DownloadStore.Slot slot) {
        ProgressSlot progressSlot = (ProgressSlot) slot;
        if (progressSlot.lock != null) {
            synchronized (progressSlot.lock) {
                SystemClock.uptimeMillis();
            }
        }
        Control control = store;
        if (control != null) {
            UpdateDownloader downloader = (UpdateDownloader) control;
            // Ordinals 1 and 5 retry the download once before reporting a failure.
            switch (endCause.ordinal()) {
                // A first failure with retryCount 0 raises it to 1 and restarts the same apk path
                // with the same listener; a second failure releases the tasks and reports code 1
                // with the exception message when there is one.
                case 1:
                    if (downloader.retryCount <= 0) {
                        downloader.retryCount++;
                        downloader.startDownload(Answer.instance.getContext(), downloader.apkPath, downloader.listener);
                        break;
                    } else {
                        // The listener is read before releaseTasks runs, and that saved reference
                        // receives the failure.
                        DownloadListener callback = downloader.listener;
                        downloader.releaseTasks();
                        if (callback != null) {
                            callback.onDownloadFailed(1, exception == null ? "" : exception.getMessage());
                        }
                        break;
                    }
                // Reports code 0 with "cancel" and, unlike the failure paths, does not release the
                // tasks.
                case 2:
                    if (downloader.listener != null) {
                        downloader.listener.onDownloadFailed(0, "cancel");
                        break;
                    }
                    break;
                // These two causes fail at once, with no retry.
                case 3:
                case 4:
                    DownloadListener failedCallback = downloader.listener;
                    downloader.releaseTasks();
                    if (failedCallback != null) {
                        failedCallback.onDownloadFailed(1, exception == null ? "" : exception.getMessage());
                        break;
                    }
                    break;
                case 5:
                    if (downloader.retryCount <= 0) {
                        downloader.retryCount++;
                        downloader.startDownload(Answer.instance.getContext(), downloader.apkPath, downloader.listener);
                        break;
                    } else {
                        DownloadListener callback = downloader.listener;
                        downloader.releaseTasks();
                        if (callback != null) {
                            callback.onDownloadFailed(1, exception == null ? "" : exception.getMessage());
                        }
                    }
                    break;
                // Ordinal 0 and any ordinal above 5 count as success; the listener is cleared
                // before it is told, so the finished file is reported once.
                default:
                    DownloadListener finishedCallback = downloader.listener;
                    if (finishedCallback != null) {
                        downloader.listener = null;
                        finishedCallback.onDownloadFinished(downloadInfo.getFile());
                        break;
                    }
            }
        }
        return true;
    }


    // Block snapshot plus locks; fillFrom replaces both the overall lock and the per-block locks
    // each time it runs, one lock for each block index.
    public static class ProgressSlot extends DownloadStore.Slot {
        public ProgressLock lock;
        public SparseArray<ProgressLock> blockLocks;

        public ProgressSlot(int slotId) {
            super(slotId);
        }

        @Override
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
