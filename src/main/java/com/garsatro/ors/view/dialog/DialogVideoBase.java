/*
 * Connects an auto-loading rewarded video to the dialog and forwards its events to abstract hooks
 * that a subclass implements. The loaded and loadFailed flags let only the first load callback
 * act: a success shows the ad on the weakly held activity, and a failure reports an error. Load
 * failures increase the persisted counters to_error_count and to_error, which DialogVideo.show
 * reads for its cooldown. A successful play start resets the count.
 */
package com.garsatro.ors.view.dialog;

import android.app.Activity;
import android.content.Context;

import ads.manager.AdManager;
import app.api.ApiService;
import app.net.client.ApiHelper;
import app.ui.callback.RewardVideoStatusCallback;
import app.util.AppUtils;

import common.util.AppCache;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public abstract class DialogVideoBase extends DialogBase implements ATRewardVideoAutoLoadListener {

    public static final int defaultType = 0;
    /**
     * Set by onReward. Once true, later play failures are ignored and the close is reported as
     * finished.
     */
    public boolean rewarded = false;
    /**
     * loaded and loadFailed let the first load callback win, and later ones are ignored until the
     * flags are reset.
     */
    public boolean loaded = false;
    public boolean loadFailed = false;
    public ATRewardVideoAutoEventListener eventListener = new ATRewardVideoAutoEventListener() {
        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            // Resetting on a successful start means the cooldown counts only consecutive load
            // failures.
            AppCache.putLong("to_error_count", 0);
            onAdPlayStart(entity);
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo entity) {
            // Play failures are ignored once the reward has been granted.
            if (rewarded) {
                return;
            }

            // Shows the configured error text followed by the ad error code, with no countdown.
            showLoadingError(AppUtils.getConfig().getVideoError() + error.getCode(), 0);
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            onAdClosed(entity);
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            onAdClicked(entity);
        }

        @Override
        public void onReward(ATAdInfo entity) {
            rewarded = true;
            onRewardGranted(entity);
        }
    };
    /**
     * Held weakly so the dialog does not keep the activity alive. It stays null for a non-Activity
     * context, which makes isActivityGone true.
     */
    public WeakReference<Activity> activityRef2;

    /**
     * Posts a watch-ad report with the common parameters and handles the reply on the main thread
     * with RewardVideoStatusCallback.
     */
    public static void reportStatus(final DialogVideoBase dialog) {
        ApiService apiService = ApiHelper.createRetrofit().create(ApiService.class);
        apiService.postWatchAd(ApiHelper.getCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RewardVideoStatusCallback(dialog));
    }

    public DialogVideoBase(Context ctx) {
        super(ctx, 0);
        if (ctx instanceof Activity) {
            activityRef2 = new WeakReference<>((Activity) ctx);
        }
    }

    @Override
    public void onRewardVideoAutoLoaded(String placementId) {
        // Runs for every load callback, before the guards below.
        AdManager.applyRewardExtra(placementId);
        boolean gone = isActivityGone();
        if (loaded) {
            return;
        }
        if (loadFailed) {
            return;
        }
        loaded = true;
        // loaded is already set, so when the activity is gone the ad is not shown and later load
        // callbacks are ignored.
        if (gone) {
            showLoadingError(AppUtils.getConfig().getVideoErrorContext(), 0);
        } else {
            ATRewardVideoAutoAd.show(activityRef2.get(), placementId, eventListener);
        }
    }

    public final boolean isActivityGone() {
        // True when no activity was given, when it has been collected, or when it is finishing.
        return activityRef2 == null || activityRef2.get() == null || activityRef2.get().isFinishing();
    }

    @Override
    public void onRewardVideoAutoLoadFail(String placementId, AdError error) {
        error.getFullErrorInfo();
        if (loaded) {
            return;
        }
        if (loadFailed) {
            return;
        }
        loadFailed = true;
        // A failure raises the consecutive count, so a third failure makes it 3, and records the
        // time for the cooldown window.
        AppCache.putLong("to_error_count", AppCache.getLong("to_error_count") + 1);
        AppCache.putLong("to_error", System.currentTimeMillis());
        showLoadingError(AppUtils.getConfig().getVideoError() + error.getCode(), 0);
    }

    public abstract void onRewardGranted(ATAdInfo anyThinkAdInfo);

    public abstract void onAdPlayStart(ATAdInfo anyThinkAdInfo);

    public abstract void onAdClosed(ATAdInfo anyThinkAdInfo);

    public abstract void onAdClicked(ATAdInfo anyThinkAdInfo);

    public abstract void showLoadingError(String text, int second);

}
