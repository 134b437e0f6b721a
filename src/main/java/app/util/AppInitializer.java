package app.util;

import android.app.Application;

import app.client.EventNotifier;

/**
 * The Application as the screens that wait for "assets" see it.
 */
public class AppInitializer extends Application {
    // The same notifier as notifier and eventNotifier (see Answer.onCreate).
    public EventNotifier assetsNotifier;
    // True once the settings have been read (see Answer.onCreate).
    public boolean decryptSuccess;
}
