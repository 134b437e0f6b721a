/*
 * Plays a rewarded video inside a dialog and reports the outcome as one AdResult to stateListener.
 * show() either starts a countdown error while recent ad load failures are in cooldown, or starts
 * an asynchronous risk check with RiskCheckCallback. Ad events from DialogVideoBase's listener
 * arrive through onAdPlayStart, onAdClicked and onAdClosed. onAdClosed builds rewardResult and
 * dismisses, and dismiss delivers the result to the listener 300 ms later.
 */
package com.garsatro.ors.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.view.AdResult;
import ads.view.AdStateListener;
import app.api.ApiService;
import app.api.GameApi;
import app.client.SoundClickListener;
import app.client.UserSession;
import app.net.client.ApiHelper;
import app.network.observer.ResultObserver;
import app.risk.RiskChecker;
import app.ui.callback.RiskCheckCallback;
import app.ui.callback.VideoCountDownTimer;
import app.util.AppUtils;
import app.util.ConfigManager;

import common.text.StringUtils;
import common.util.AppCache;

import com.anythink.core.api.ATAdInfo;
import com.division.identify.R;
import com.garsatro.ors.entity.CountdownConfig;
import com.garsatro.ors.entity.Status;
import com.garsatro.ors.https.bean.DataResult;
import com.garsatro.ors.view.widgets.LoadingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DialogVideo extends DialogVideoBase {

    /**
     * Gets one result per dismissal, because dismiss clears it before posting the result.
     */
    public AdStateListener stateListener;
    public TextView delayText;
    public LoadingView loadingView;
    public CountDownTimer countDownTimer;
    /**
     * Stays 0 until playback starts. onAdClosed bases the closed flag and playSeconds on it.
     */
    public long playStartTime;
    /**
     * Set by any ad click and copied into the result's skipped flag when the reward was granted.
     */
    public boolean clicked;
    /**
     * Stays null until the ad closes, and dismiss then sends a fresh AdResult in its place.
     */
    public AdResult rewardResult;

    public DialogVideo(Context ctx) {
        super(ctx);
        setContentView(R.layout.dialog_video);
        setWindowDim(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closing by the button goes through dismiss, so the listener still receives a result.
        findViewById(R.id.videoClose).setOnClickListener(new SoundClickListener(true) {
            @Override
            public void onViewClick(View v) {
                DialogVideo.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Cancelling first keeps the countdown from firing after the dialog is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (delayText != null) {
            delayText.setText("");
        }
        super.dismiss();
        // The listener is read into a local and cleared, so repeated dismiss calls deliver one
        // result. It is posted 300 ms later on the calling thread's looper, which therefore must
        // have one.
        final AdStateListener listener = stateListener;
        if (listener != null) {
            stateListener = null;
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(rewardResult == null ? new AdResult() : rewardResult);
                }
            }, 300);
        }
    }

    @Override
    public void show() {
        super.show();
        // Adds a fresh LoadingView on each show into the loading frame.
        FrameLayout loading = findViewById(R.id.loading);
        loadingView = new LoadingView(getContext());
        loading.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView txtUser = findViewById(R.id.videoUser);
        // The configured user id text is used as a format pattern that receives the session's user
        // id.
        txtUser.setText(String.format(AppUtils.getConfig().getUserId(), UserSession.getInstance().getUserId()));

        // Resets the flags so a reused dialog can accept a new load and reward.
        rewarded = loaded = false;
        if (StringUtils.isEmpty("b1g64qbj6q0vr1")) {
            showLoadingError(AppUtils.getConfig().getVideoErrorId(), 0);
        } else {
            // Measures the seconds since the last load failure. For example, with a threshold of
            // 3, a 600 s TopOn window, 3 failures and the last one 100 s ago, a 500 s countdown is
            // shown. With fewer failures, a 30 s limit and the last failure 10 s ago, it is 20 s,
            // and only past both windows does the risk check start.
            CountdownConfig countdownConfig = ConfigManager.getInstance().getCountdownConfig();
            int ttl = countdownConfig.getTopOnDisabledCountdown();
            int limit = countdownConfig.getContinuityErrorCountCountdown();
            long errorTime = AppCache.getLong("to_error");
            int secs = (int) ((System.currentTimeMillis() - errorTime) / 1000);

            long errorCount = AppCache.getLong("to_error_count");

            if (errorCount >= countdownConfig.getContinuityErrorCount() && secs < ttl) {
                ttl = ttl - secs;
                showLoadingError(AppUtils.getConfig().getVideoClose(), ttl);
            } else if (secs < limit) {
                limit = limit - secs;
                showLoadingError(AppUtils.getConfig().getVideoClose(), limit);
            } else {
                RiskChecker check = RiskChecker.getInstance();
                RiskCheckCallback callback = new RiskCheckCallback(this);
                check.checkAsync(callback);
            }
        }
    }

    /**
     * Shows the close button and the error text. A positive second restarts the countdown for
     * second * 1000 + 500 ms, ticking every 1000 ms, so 20 gives 20500 ms. Zero shows only the
     * error.
     */
    @Override
    public void showLoadingError(String text, int second) {
        findViewById(R.id.videoClose).setVisibility(View.VISIBLE);
        if (loadingView != null) {
            loadingView.showError(text);
        }
        if (second > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (delayText != null) {
                delayText.setText("");
            }
            if (second > 0) {
                // delayText is looked up only here, so dismiss clears the text only after a
                // countdown has been shown.
                delayText = findViewById(R.id.delay);
                countDownTimer = new VideoCountDownTimer(this, second * 1000 + 500, 1000);
                countDownTimer.start();
            }
        }
    }

    @Override
    public void onRewardGranted(ATAdInfo entity) {
        entity.toString();
    }

    @Override
    public void onAdPlayStart(ATAdInfo entity) {
        // Records the start time for the closed flag and for the playSeconds computed at close.
        playStartTime = System.currentTimeMillis();
        if (stateListener != null) {
            stateListener.onPlayStart();
        }

        // Posts an ad log entry with this impression's eCPM.
        GameApi.postAdLog("2", entity.getEcpm(), null);
    }

    @Override
    public void onAdClosed(ATAdInfo entity) {
        // closed is true only if playback had started, and finished mirrors the rewarded flag set
        // by onReward. The skip flag, placement, seconds and ad unit are filled in only when a
        // reward was granted.
        rewardResult = new AdResult();
        rewardResult.closed = playStartTime > 0;
        rewardResult.finished = rewarded;
        if (rewarded) {
            rewardResult.skipped = clicked;
            rewardResult.placementId = entity.getShowId();
            entity.getNetworkFirmId();
            // playSeconds is filled with the whole seconds from play start to close. For example,
            // 30500 ms gives 30.
            rewardResult.playSeconds = (int) ((System.currentTimeMillis() - playStartTime) / 1000);
            try {
                // Any failure here is printed and leaves adUnitId unset, and the reward result is
                // still delivered. Such failures include a missing extra, a non-string value, bad
                // JSON or a missing key.
                Map<String, Object> local = entity.getLocalExtra();
                if (local != null) {
                    String userCustomData = (String) local.get("user_custom_data");
                    rewardResult.adUnitId = new JSONObject(userCustomData).getString(AppUtils.getConfig().getKey8());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // dismiss hands rewardResult to the listener.
        dismiss();
    }

    @Override
    public void onAdClicked(ATAdInfo entity) {
        // The click is also reported to the server with this impression's show id, and the
        // response is ignored.
        clicked = true;
        HashMap<String, String> params = ApiHelper.getCommonParams();
        params.put("trans_id", entity.getShowId());
        ApiService apiService = ApiHelper.createRetrofit().create(ApiService.class);
        apiService.postAdClick(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Status>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(DataResult<Status> result) {
                    }

                    @Override
                    public void onFailure(DataResult<Status> result) {
                    }
                });
    }

}
