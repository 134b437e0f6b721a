package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Stand-in for the AnyThink ad SDK's auto-loading reward video: a placement loads at once on init,
// and show plays the video to its end (play start, reward, play end, closed) on the main Looper.
public class ATRewardVideoAutoAd {
    private static final Set<String> loaded = new HashSet<>();
    private static final Map<String, Map<String, Object>> localExtras = new HashMap<>();

    public static synchronized void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String id : placementIds) {
            if (!TextUtils.isEmpty(id)) {
                loaded.add(id);
            }
            if (listener != null) {
                post(() -> {
                    if (TextUtils.isEmpty(id)) {
                        listener.onRewardVideoAutoLoadFail(id, AdError.noPlacement());
                    } else {
                        listener.onRewardVideoAutoLoaded(id);
                    }
                });
            }
        }
    }

    public static synchronized ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(false, loaded.contains(placementId));
    }

    public static synchronized void setLocalExtra(String placementId, Map<String, Object> localExtra) {
        localExtras.put(placementId, localExtra);
    }

    public static synchronized void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        if (!loaded.contains(placementId)) {
            post(() -> listener.onRewardedVideoAdPlayFailed(AdError.noPlacement(), null));
            return;
        }
        // Start, reward, end and close fire at once, so the reward always comes; in the SDK the
        // reward follows real viewing and close waits for the user.
        ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo", localExtras.get(placementId));
        post(() -> listener.onRewardedVideoAdPlayStart(info));
        post(() -> listener.onReward(info));
        post(() -> listener.onRewardedVideoAdPlayEnd(info));
        post(() -> listener.onRewardedVideoAdClosed(info));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
