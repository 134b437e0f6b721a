package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

// Stand-in for the AnyThink ad SDK's splash ad: loadAd loads at once (onAdLoaded), and show runs
// onAdShow then onAdDismiss, all on the main Looper.
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private boolean loaded;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        loaded = !TextUtils.isEmpty(placementId);
        post(() -> {
            if (loaded) {
                listener.onAdLoaded(false);
            } else {
                listener.onNoAdError(AdError.noPlacement());
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!loaded) {
            post(() -> listener.onNoAdError(AdError.noPlacement()));
            return;
        }
        loaded = false;
        // Nothing goes into the container and dismissal follows show at once; the SDK shows the
        // splash there until its countdown ends or it is skipped.
        ATAdInfo info = new ATAdInfo(placementId, "Splash", localExtra);
        post(() -> listener.onAdShow(info));
        post(() -> listener.onAdDismiss(info));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
