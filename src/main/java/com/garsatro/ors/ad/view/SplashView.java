/*
 * Splash ad host and listener. It shows the ad when it loads in time, and turns every outcome into
 * a single dismiss that cancels the timeout and reports an AdResult to the splash activity.
 */
package com.garsatro.ors.ad.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ads.view.AdResult;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.garsatro.ors.view.activity.ActivitySplash;

/**
 * Holder and listener of the splash ad. Every way out (no ad, load error, the 10 s timeout, ad
 * closed) ends in dismiss, which hands an AdResult to ActivitySplash.onResult.
 */
public class SplashView extends FrameLayout implements ATSplashAdListener {

    /**
     * Must be set before any ad callback, because dismiss calls onResult on it.
     */
    public ActivitySplash activity;
    /**
     * Set to true on every load callback, including late ones.
     */
    public boolean loaded;
    public ATSplashAd splashAd;
    /**
     * Runs the 10 s SplashDismissTask; cleared once the ad has loaded or the splash ends.
     */
    public Handler timeoutHandler;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true plays the loaded splash ad inside this view; false ends the splash without an ad.
     */
    public void showSplash(boolean withAd) {
        // A missing ad falls back to dismiss, so the splash always reaches onResult.
        if (withAd && splashAd != null) {
            splashAd.show(activity, this);
        } else {
            dismiss(false);
        }
    }

    /**
     * finished is true when an ad was shown and closed.
     */
    public void dismiss(boolean finished) {
        if (timeoutHandler != null) {
            // Cancels the pending timeout so it cannot report a second result after this one.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        AdResult result = new AdResult();
        // Both flags take the same value: true only after the user closed a shown ad.
        result.closed = finished;
        result.finished = finished;
        activity.onResult(result);
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        loaded = true;
        if (timeoutHandler != null) {
            // Stops the timeout once the load is answered; the handler itself is cleared later in
            // dismiss.
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        // A load flagged as timed out is not shown, so showSplash(false) dismisses with no ad.
        showSplash(!isTimeout);
    }

    @Override
    public void onNoAdError(AdError adError) {
        // No fill or a load error ends the splash as not finished.
        dismiss(false);
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        // Closing a shown ad is the only path that reports finished as true.
        dismiss(true);
    }
}
