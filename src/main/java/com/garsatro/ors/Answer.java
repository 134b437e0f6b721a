/*
 * Process-wide Application. It publishes itself through static fields and sets up MMKV storage and
 * the shared event notifier. It tracks live activities through lifecycle callbacks and records
 * whether the config loaded with a host.
 */
package com.garsatro.ors;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import app.client.EventNotifier;
import app.util.AppContext;
import app.util.AppInitializer;
import app.util.AppUtils;

import com.tencent.mmkv.MMKV;

import common.util.AppCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application. instance, app and initializer are this one object, and notifier, eventNotifier
 * and assetsNotifier are one notifier, so an event sent under one name reaches observers of another.
 */
public class Answer extends AppContext implements Application.ActivityLifecycleCallbacks {
    public static Answer instance;
    public static AppContext app;
    public static AppInitializer initializer;

    /**
     * Not read or written by the code shown in this file.
     */
    public boolean hasUpdated;
    // The open activities, in the order they were created (see ConfigManager.finishAll).
    public final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app = this;
        // The statics are set first, so everything later in onCreate, and any code it reaches, can
        // use instance.
        initializer = this;
        MMKV.initialize(this);
        // MMKV must be initialized before AppCache is read, including reads of the cached config
        // triggered by getConfig below.
        AppCache.mmkv = MMKV.defaultMMKV();
        // One EventNotifier assigned to all three fields, so the names are aliases of the same
        // object.
        notifier = eventNotifier = assetsNotifier = new EventNotifier();
        // Registering here means every activity, including the first, lands in activities.
        registerActivityLifecycleCallbacks(this);
        // A config with a non-empty host is taken as proof that the settings were decoded; an
        // empty host leaves this false.
        decryptSuccess = !TextUtils.isEmpty(AppUtils.getConfig().getHost());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added in creation order, so the list reflects the order in which activities were
        // created.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removed on destroy, so the list holds only activities that have not been destroyed yet.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
