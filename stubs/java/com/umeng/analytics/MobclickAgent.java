package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

// Stand-in for the Umeng analytics agent: page modes, page sessions and events are accepted and do nothing.
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }
}
