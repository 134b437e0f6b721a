/*
 * Keeps a slot per download that records its block layout, and on each recordSegment call pushes
 * progress to the app's update downloader. The slot comes from SlotCache.acquire, which builds a
 * new one on every call and fills it from the given block list. When a sink is set it handles the
 * update and the callback branch is skipped.
 */
package download.cache;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.client.UpdateDownloader;
import app.util.AppUtils;

import com.garsatro.ors.view.activity.ActivityUpdate;

import download.DownloadInfo;
import download.breakpoint.BlockInfoList;
import download.listener.DownloadDispatcher;

public class DownloadStore<T extends DownloadStore.Slot> {
    public interface Sink {
    }

    public interface Callback {
    }

    public final SlotCache<T> cache;
    public Callback callback;
    public Sink sink;

    /**
     * Snapshot of one download's blocks: the total length and each block's length keyed by its
     * index.
     */
    public static class Slot implements SlotCache.Cacheable {
        public final int slotId;
        public BlockInfoList blockInfo;
        public SparseArray<Long> blockLengths;
        public long totalLength;

        public Slot(int slotId) {
            this.slotId = slotId;
        }

        @Override
        public void fillFrom(@NonNull BlockInfoList blockInfoList) {
            blockInfo = blockInfoList;
            totalLength = blockInfoList.getTotalLength();
            // E.g. two blocks of 30 and 70 bytes give blockLengths {0: 30, 1: 70}.
            SparseArray<Long> sparseArray = new SparseArray<>();
            int size = blockInfoList.getBlockCount();
            for (int i = 0; i < size; i++) {
                sparseArray.put(i, blockInfoList.getBlock(i).getLength());
            }
            blockLengths = sparseArray;
        }

        @Override
        public int getId() {
            return slotId;
        }
    }

    public DownloadStore(SlotCache.Factory<T> factory) {
        cache = new SlotCache<>(factory);
    }

    public void recordSegment(DownloadInfo downloadInfo, BlockInfoList blockInfoList, boolean updateSegment) {
        T slot = cache.acquire(downloadInfo, blockInfoList);
        if (sink != null) {
            DownloadTaskListener downloadTaskListener = (DownloadTaskListener) sink;
            if (downloadTaskListener.store != null) {
                // The cast needs the cache factory to build ProgressSlot objects, as
                // DownloadTaskListener does.
                DownloadTaskListener.ProgressSlot progressSlot = (DownloadTaskListener.ProgressSlot) slot;
                ((UpdateDownloader) downloadTaskListener.store).downloadProgress.put(downloadInfo.id, blockInfoList.getTotalOffset());
                // The offset is stored before the length check, so the map updates even when the
                // length is still 0. The percentage multiplies by 100 before dividing, so integer
                // division only drops the fraction, e.g. 399 of 1000 bytes shows 39%; the length
                // check prevents dividing by zero.
                UpdateDownloader downloader = (UpdateDownloader) downloadTaskListener.store;
                // the update screen hears the progress, e.g. "正在下载 40%"
                if (downloader.listener != null && progressSlot.totalLength > 0) {
                    ((ActivityUpdate) downloader.listener).statusView.setText(AppUtils.getConfig().getUpdateDownload()
                            + blockInfoList.getTotalOffset() * 100 / progressSlot.totalLength + "%");
                }
            }
            return;
        }
        Callback callback1 = callback;
        if (callback1 != null) {
            DownloadDispatcher dispatcher = ((DownloadDispatcher) callback1);
        }
    }
}
