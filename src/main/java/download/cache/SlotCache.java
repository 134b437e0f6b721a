/*
 * Stores slots per download id, keeping the first one in the current field and any others in a
 * SparseArray, with the factory building new slots. acquire builds and registers a fresh slot on
 * every call, find looks one up, and remove detaches one; all three touch the shared fields under
 * the instance lock.
 */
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
        // Built outside the lock but filled inside it, so find and remove, which take the same
        // lock, cannot see the slot before it is filled.
        T slot = factory.create(downloadInfo.id);
        synchronized (this) {
            // A new slot becomes current only when current is empty; otherwise it replaces any map
            // entry with the same id.
            if (current == null) {
                current = slot;
            } else {
                slots.put(downloadInfo.id, slot);
            }
            if (blockInfoList != null) {
                slot.fillFrom(blockInfoList);
            }
        }
        return slot;
    }

    @Nullable
    public T find(@NonNull DownloadInfo downloadInfo, @Nullable BlockInfoList blockInfoList) {
        int id = downloadInfo.id;
        T slot = null;
        synchronized (this) {
            // The current slot is checked first, so it wins over a map entry with the same id.
            if (current != null && current.getId() == id) {
                slot = current;
            }
            if (slot == null) {
                return slots.get(id);
            }
        }
        return slot;
    }

    @NonNull
    public T remove(@NonNull DownloadInfo downloadInfo, @Nullable BlockInfoList blockInfoList) {
        T slot;
        int id = downloadInfo.id;
        synchronized (this) {
            if (current == null || current.getId() != id) {
                slot = slots.get(id);
                slots.remove(id);
            } else {
                slot = current;
                current = null;
            }
        }
        // An id found in neither place gets a slot from the factory, filled when block info is
        // given, instead of null.
        if (slot == null) {
            slot = factory.create(id);
            if (blockInfoList != null) {
                slot.fillFrom(blockInfoList);
            }
        }
        return slot;
    }

    public SlotCache(Factory<T> factory) {
        slots = new SparseArray<>();
        this.factory = factory;
    }
}
