/*
 * Application base class that exposes itself as the app Context and holds the app-wide event
 * notifier fields.
 */
package app.util;

import android.content.Context;

import app.client.EventNotifier;

/**
 * The Application as a Context, holding the app-wide notifier under the names its users call it.
 */
public class AppContext extends AppInitializer {
    public EventNotifier notifier;
    public EventNotifier eventNotifier;

    public Context getContext() {
        // Returns the Application itself, so the Context lives as long as the process.
        return this;
    }
}
