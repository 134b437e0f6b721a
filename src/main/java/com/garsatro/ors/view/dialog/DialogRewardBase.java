/*
 * Runs the reward step of a dialog, either straight to a server reward request or after a video ad
 * shown through AdManager. setupViews starts a spinning decoration and loads a native ad, and
 * dismiss stops and destroys both. scheduleReward shows a loading state and posts a RewardRequest
 * to the main thread after a delay. RewardCallback reports back into deliverAssets, or into
 * scheduleReward again, and counts failures in failCount. deliverAssets passes the assets to
 * rewardListener at most once per listener.
 */
package com.garsatro.ors.view.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import ads.manager.AdManager;
import ads.view.AdResult;
import ads.view.AdStateListener;
import app.client.AssetsCallback;
import app.util.AppUtils;
import app.util.StatusBarUtils;

import lib.json.parser.JsonUtils;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.Answer;
import com.garsatro.ors.ad.view.NativeView;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.UserAssets;

public abstract class DialogRewardBase extends DialogBase {

    /**
     * The value 0 falls to the default branch of getRewardText, which uses the answer reward text.
     */
    public static final int defaultType = 0;

    /**
     * Receives the granted assets, and deliverAssets clears it before calling it so it fires only
     * once.
     */
    public AssetsCallback rewardListener;
    public int rewardType = defaultType;
    public NativeView expressAd;
    /**
     * When false, setupViews leaves the native ad unloaded even if the layout has its view.
     */
    public boolean showExpress = true;

    public DialogRewardBase(Context ctx) {
        super(ctx, 0);
    }

    /**
     * Both views are optional, and a layout without boxSun or express simply skips that part.
     */
    public void setupViews() {
        View boxSun = findViewById(R.id.boxSun);
        if (boxSun != null) {
            // One full turn every 3 s at constant speed, repeating forever. It is kept in
            // sunAnimator so dismiss() can cancel it.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(boxSun, "rotation", 0, 360);
            objectAnimator.setDuration(3000);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.start();
            sunAnimator = objectAnimator;
            objectAnimator.start();
        }

        expressAd = findViewById(R.id.express);
        if (showExpress && expressAd != null) {
            AppUtils.setRoundOutline(expressAd, StatusBarUtils.dp2px(10));
            // The ad width is the screen's smaller dimension less 44 dp: on a 1080 px wide screen
            // at density 3 this is 1080 - 132 = 948 px.
            int defContentWidth = StatusBarUtils.getScreenMinSize() - StatusBarUtils.dp2px(44);
            expressAd.loadAd(defContentWidth, 0);
        }
    }

    /**
     * rewardType values 1 to 5 pick their own config text, and any other value, including
     * defaultType, gets the answer reward text.
     */
    public String getRewardText() {
        Json json = AppUtils.getConfig();
        switch (this.rewardType) {
            case 1:
                return json.getUm_reward_hb1();
            case 2:
                return json.getUm_reward_hb2();
            case 3:
                return json.getUm_reward_hb_to();
            case 4:
                return json.getUm_reward_hb_new();
            case 5:
                return json.getUm_reward_hb_new_to();
            default:
                return json.getUm_reward_answer();
        }
    }

    /**
     * Counts consecutive failed reward requests for RewardCallback's retry limit, and dismiss
     * resets it to 0.
     */
    public int failCount = 0;
    public ObjectAnimator sunAnimator;
    public long delayMillis = 2000;

    /**
     * With finished true, the ad is skipped and the request is posted at once with no AdResult.
     * Otherwise a video plays first, and the reward is requested only once it was closed and
     * finished.
     */
    public void requestReward(final int pressDuration, final boolean flagged, final boolean finished) {
        if (finished) {
            scheduleReward(pressDuration, flagged, null, 0);
        } else {
            AdManager.showVideoDialog(getActivity(), new AdStateListener() {
                @Override
                public void onResult(AdResult result) {
                    // An ad that was never closed is ignored, and one closed early only gets an
                    // error toast, so neither leads to a reward request.
                    if (!result.closed) {
                        return;
                    }
                    if (!result.finished) {
                        AppCache.showToast(AppUtils.getConfig().getVideoErrorValid(), Toast.LENGTH_SHORT);
                        return;
                    }
                    // A 1000 ms delay is below 3000, so RewardRequest marks this as a first
                    // attempt rather than a retry.
                    scheduleReward(pressDuration, flagged, result, 1000);

                    if (Answer.app.eventNotifier != null) {
                        Answer.app.eventNotifier.notifyChanged("refresh");
                    }
                }

                @Override
                public void onPlayStart() {
                    AppCache.cancelToast();
                    Context ctx = Answer.app.getApplicationContext();
                    Toast toast = AppCache.toast = new Toast(ctx);

                    View layout = View.inflate(ctx, R.layout.toast_video, null);
                    TextView text = layout.findViewById(R.id.toast_content);
                    text.setText(AppUtils.getConfig().getToast_reward());

                    toast.setView(layout);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, StatusBarUtils.dp2px(120));
                    toast.show();
                }
            });
        }
    }

    /**
     * Logs a non-null ad result and shows the loading text. It then runs the request on the main
     * looper after delay ms, and RewardCallback reuses this method for retries with 3000 ms.
     */
    public final void scheduleReward(long pressDuration, boolean flagged, AdResult result, long delay) {
        if (result != null) {
            JsonUtils.logResult(result);
        }
        showLoading(AppUtils.getConfig().getRewardLoading());
        new Handler(Looper.getMainLooper()).postDelayed(new RewardRequest(this, pressDuration, flagged, delay, result), delay);
    }

    @Override
    public void dismiss() {
        // Resetting here gives the next reward attempt its full retry budget.
        failCount = 0;
        if (sunAnimator != null) {
            sunAnimator.cancel();
            sunAnimator = null;
        }

        if (expressAd != null) {
            expressAd.destroy();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Clears any toast still on screen, such as the play-start toast, when the dialog appears.
        AppCache.cancelToast();
    }

    /**
     * With no listener or no assets, the dialog only closes. Otherwise the listener is cleared
     * before dismiss and called after it, so it cannot be invoked a second time.
     */
    public void deliverAssets(UserAssets assets) {
        AssetsCallback callback = rewardListener;
        if (callback == null || assets == null) {
            dismiss();
        } else {
            rewardListener = null;
            dismiss();
            callback.onAssets(assets);
        }
    }
}
