package app.client;

public interface SettingSaveListener {
    void submitAnswer(String text, boolean flags);
}
