package app.ui;

public class IndexRefreshTask implements Runnable {

    public final IndexAnswerCallback index;

    public IndexRefreshTask(IndexAnswerCallback callback) {

        this.index = callback;
    }

    @Override
    public void run() {
        // Reloads index user data after an answer, passing false.
        index.index.loadUserData(false);
    }
}
