package download;

import download.listener.DownloadDispatcher;

// Download library (stand-in): the shared instance that holds the dispatcher.
public class Downloader {
    private static volatile Downloader instance;
    public final DownloadDispatcher dispatcher = new DownloadDispatcher();

    public static Downloader with() {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }
}
