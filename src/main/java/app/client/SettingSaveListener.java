package app.client;

public interface SettingSaveListener {
    void onSettingSaved(String text, boolean flags);
}
