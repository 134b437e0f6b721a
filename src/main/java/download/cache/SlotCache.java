package download.cache;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import download.DownloadInfo;
import download.breakpoint.BlockInfoList;

public class SlotCache<T extends SlotCache.Cacheable> {
    public interface Cacheable {
        void fillFrom(@NonNull BlockInfoList blockInfoList);

        int getId();
    }

    public interface Factory<T extends Cacheable> {
        T create(int id);
    }

    public final Factory<T> factory;
    public final SparseArray<T> slots;
    public volatile T current;

    @NonNull
    public T acquire(@NonNull DownloadInfo downloadInfo, @Nullable BlockInfoList blockInfoList) {
        T create = factory.create(downloadInfo.id);
        synchronized (this) {
            if (current == null) {
                current = create;
            } else {
                slots.put(downloadInfo.id, create);
            }
            if (blockInfoList != null) {
                create.fillFrom(blockInfoList);
            }
        }
        return create;
    }

    @Nullable
    public T find(@NonNull DownloadInfo downloadInfo, @Nullable BlockInfoList blockInfoList) {
        int i = downloadInfo.id;
        T t = null;
        synchronized (this) {
            if (current != null && current.getId() == i) {
                t = current;
            }
            if (t == null) {
                return slots.get(i);
            }
        }
        return t;
    }

    @NonNull
    public T remove(@NonNull DownloadInfo downloadInfo, @Nullable BlockInfoList blockInfoList) {
        T t;
        int i = downloadInfo.id;
        synchronized (this) {
            if (current == null || current.getId() != i) {
                T t3 = slots.get(i);
                slots.remove(i);
                t = t3;
            } else {
                t = current;
                current = null;
            }
        }
        if (t == null) {
            t = factory.create(i);
            if (blockInfoList != null) {
                t.fillFrom(blockInfoList);
            }
        }
        return t;
    }

    public SlotCache(Factory<T> factory) {
        slots = new SparseArray<>();
        this.factory = factory;
    }
}
