package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

// Stand-in for the AnyThink ad SDK's auto-loading interstitial: a placement loads at once on init,
// and show runs show, video start, video end and close on the main Looper.
public class ATInterstitialAutoAd {
    private static final Set<String> loaded = new HashSet<>();

    public static synchronized void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        for (String id : placementIds) {
            if (!TextUtils.isEmpty(id)) {
                loaded.add(id);
            }
            if (listener != null) {
                post(() -> {
                    if (TextUtils.isEmpty(id)) {
                        listener.onInterstitialAutoLoadFail(id, AdError.noPlacement());
                    } else {
                        listener.onInterstitialAutoLoaded(id);
                    }
                });
            }
        }
    }

    public static synchronized ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(false, loaded.contains(placementId));
    }

    public static synchronized void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        if (!loaded.contains(placementId)) {
            post(() -> listener.onInterstitialAdVideoError(AdError.noPlacement()));
            return;
        }
        // Show through close fire at once with nothing on screen; in the SDK, close waits until
        // the user closes the ad.
        ATAdInfo info = new ATAdInfo(placementId, "Interstitial", null);
        post(() -> listener.onInterstitialAdShow(info));
        post(() -> listener.onInterstitialAdVideoStart(info));
        post(() -> listener.onInterstitialAdVideoEnd(info));
        post(() -> listener.onInterstitialAdClose(info));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
