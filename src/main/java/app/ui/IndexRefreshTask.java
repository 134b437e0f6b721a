/*
 * Delayed task that reloads the index screen's user data, reaching the activity through the
 * callback that posted it.
 */
package app.ui;

public class IndexRefreshTask implements Runnable {

    public final IndexAnswerCallback callback;

    public IndexRefreshTask(IndexAnswerCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        callback.index.loadUserData(false);
    }
}
