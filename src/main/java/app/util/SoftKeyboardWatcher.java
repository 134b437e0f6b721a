/*
 * Pairs an activity with a soft-keyboard callback for code that reacts to the keyboard.
 */
package app.util;

import android.app.Activity;

/**
 * Holds the screen that listens for the soft keyboard and its callback.
 */
public class SoftKeyboardWatcher {
    public final Activity activity;
    public SoftKeyboardCallback callback;

    public SoftKeyboardWatcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Declares no methods, so any implementation only marks the receiver.
     */
    public interface SoftKeyboardCallback {
    }
}
