/*
 * Receives a chosen answer option and whether it was right.
 */
package app.client;

public interface SettingSaveListener {
    void submitAnswer(String option, boolean isRight);
}
