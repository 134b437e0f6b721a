package app.client;

public interface DownloadListener {
}
