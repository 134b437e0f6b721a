package download.listener;

import download.DownloadCall;
import download.IdentifiedTask;
import download.cause.EndCause;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

// Download library (stand-in): runs enqueued calls on background threads and keeps the lists of calls
// waiting to start and running, which a caller walks to cancel tasks.
public class DownloadDispatcher {
    public final AtomicInteger skipProceedCallCount = new AtomicInteger();
    public final List<DownloadCall> readyAsyncCalls = new CopyOnWriteArrayList<>();
    public final List<DownloadCall> runningAsyncCalls = new CopyOnWriteArrayList<>();
    public final List<DownloadCall> runningSyncCalls = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public synchronized void enqueue(DownloadCall call) {
        if (contains(readyAsyncCalls, call.task) || contains(runningAsyncCalls, call.task)
                || contains(runningSyncCalls, call.task)) {
            call.end(EndCause.SAME_TASK_BUSY, null);
            return;
        }
        readyAsyncCalls.add(call);
        executor.execute(call);
    }

    // Moves a call from waiting to running; false when it was canceled before it started.
    public synchronized boolean start(DownloadCall call) {
        if (!readyAsyncCalls.remove(call)) {
            return false;
        }
        runningAsyncCalls.add(call);
        return true;
    }

    public synchronized void finished(DownloadCall call) {
        runningAsyncCalls.remove(call);
    }

    // Sorts the calls of a task to cancel: waiting ones only need their end reported, running ones
    // must be stopped.
    public synchronized void filterCanceledCalls(IdentifiedTask task, List<DownloadCall> needCallbackCalls,
                                                 List<DownloadCall> needCancelCalls) {
        for (DownloadCall call : readyAsyncCalls) {
            if (call.task.id == task.id) {
                readyAsyncCalls.remove(call);
                needCallbackCalls.add(call);
            }
        }
        for (DownloadCall call : runningAsyncCalls) {
            if (call.task.id == task.id) {
                needCancelCalls.add(call);
            }
        }
        for (DownloadCall call : runningSyncCalls) {
            if (call.task.id == task.id) {
                needCancelCalls.add(call);
            }
        }
    }

    public synchronized void handleCanceledCalls(List<DownloadCall> needCallbackCalls, List<DownloadCall> needCancelCalls) {
        for (DownloadCall call : needCallbackCalls) {
            call.end(EndCause.CANCELED, null);
        }
        for (DownloadCall call : needCancelCalls) {
            call.cancel();
        }
    }

    private static boolean contains(List<DownloadCall> calls, IdentifiedTask task) {
        for (DownloadCall call : calls) {
            if (call.task.id == task.id) {
                return true;
            }
        }
        return false;
    }
}
