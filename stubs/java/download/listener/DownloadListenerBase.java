package download.listener;

import download.DownloadInfo;
import download.breakpoint.BlockInfoList;
import download.cache.DownloadStore;
import download.cache.DownloadTaskListener;
import download.cause.EndCause;

import java.util.List;
import java.util.Map;

// Download library (stand-in): the listener a task reports to. Subclasses see the start and the
// connection; block info, progress and the end go through a DownloadStore whose DownloadTaskListener
// reports them back to this listener (as its Control).
public abstract class DownloadListenerBase implements DownloadTaskListener.Control {
    private final DownloadStore<DownloadStore.Slot> store;
    private final DownloadTaskListener assist;

    @SuppressWarnings("unchecked")
    public DownloadListenerBase() {
        assist = new DownloadTaskListener();
        assist.store = this;
        store = new DownloadStore<DownloadStore.Slot>(assist);
        store.sink = assist;
    }

    public abstract void taskStart(DownloadInfo task);

    public abstract void connectStart(DownloadInfo task, int blockIndex, Map<String, List<String>> requestHeaders);

    public abstract void connectEnd(DownloadInfo task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders);

    public void infoReady(DownloadInfo task, BlockInfoList info) {
        store.recordSegment(task, info, false);
    }

    public void progress(DownloadInfo task, BlockInfoList info) {
        store.recordSegment(task, info, true);
    }

    public void taskEnd(DownloadInfo task, BlockInfoList info, EndCause cause, Exception exception) {
        assist.onTaskEnd(task, cause, exception, store.cache.remove(task, info));
    }
}
