/*
 * Dialog shown after a wrong answer. It displays the correct answer and offers a recovery unlocked
 * by watching a video ad. showError shows the window, sets the base-class reward fields, starts an
 * endless pulse on the receive button and starts a close countdown. A tap on the button plays the
 * ad; a finished ad posts a status request whose callbacks drive the loading overlay and
 * showRecovery. When the countdown ends, the dialog becomes cancelable and the countdown label
 * turns into an underlined close link.
 */
package com.garsatro.ors.view.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import common.util.AppCache;
import ads.manager.AdManager;
import ads.view.AdResult;
import ads.view.AdStateListener;
import app.api.ApiService;
import app.api.ObjectResultContextSubscriber;
import app.client.EventNotifier;
import app.client.SoundManager;
import app.net.client.ApiHelper;
import app.network.callback.ResultCallback;
import app.util.AppUtils;
import app.util.ConfigManager;

import com.division.identify.R;
import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.https.bean.ObjectResult;
import com.garsatro.ors.view.widgets.CountdownTextView;
import com.garsatro.ors.view.widgets.TouchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;

public class DialogAnswerError extends DialogRewardBase implements TouchView.OnTouchClickListener, CountdownTextView.CountdownListener, ResultCallback {
    /**
     * Kept so dismiss can stop the endlessly repeating pulse. It is null whenever no animation is
     * running.
     */
    public ObjectAnimator animator;

    public DialogAnswerError(Context context) {
        super(context);
        setContentView(R.layout.dialog_answer_error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0.5 gives a window background alpha of (int)(0.5 * 255) = 127, a half-transparent black.
        setWindowDim(0.5f);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Json config = AppUtils.getConfig();
        ((TextView) findViewById(R.id.answerSubTitle)).setText(config.getAnswerRightSubTitle());
        TextView boxReceive = findViewById(R.id.boxReceive);
        boxReceive.getPaint().setFakeBoldText(true);
        boxReceive.setText(config.getAnswerNowRecovery());
        ((TextView) findViewById(R.id.boxTips)).setText(config.getAnswerErrorTips());
    }

    @Override
    public void dismiss() {
        // Cancelling stops the infinite repeat. Setting the field to null means a second dismiss
        // skips this step.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.dismiss();
    }

    public void showError(String rightAnswer) {
        // Base-class fields are set right after show and before setupViews, which runs last.
        // rewardType 1 is used only here. rightAnswer is shown as the correct answer.
        super.show();
        showExpress = true;
        rewardType = 1;

        ((TextView) findViewById(R.id.rightAnswer)).setText(rightAnswer);
        SoundManager.getInstance().playEffect(R.raw.q_error);

        TouchView touchView = findViewById(R.id.boxBtnReceive);
        touchView.setOnTouchClickListener(this);

        touchView.setTouchEnable(true);
        touchView.setSelected(true);

        // Scales the button through the holder from AppCache.createScaleHolder(3.0f). Each cycle
        // lasts delayMillis from the base class, and it repeats until dismiss cancels it.
        animator = ObjectAnimator.ofPropertyValuesHolder(touchView, AppCache.createScaleHolder(3.0f));
        animator.setDuration(delayMillis);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

        CountdownTextView boxCancel = findViewById(R.id.boxCancel);
        boxCancel.setOnCountdownListener(this);
        // The length comes from the countdown config. This dialog receives the ticks in onTick2,
        // the end in onFinish2 and clicks in onClick2.
        boxCancel.startCountdown(ConfigManager.getInstance().getCountdownConfig().getCloseDialogCountdown());

        setupViews();
    }

    @Override
    public void onTick2(AppCompatTextView countdownTextView, long millisUntilFinished) {
        // Adds 1000 before the integer division, so 2500 ms left shows "3s" and 999 ms shows "1s".
        countdownTextView.setText(String.format(Locale.CHINA, "%ds", (millisUntilFinished + 1000) / 1000));
    }

    @Override
    public void onTouchClick(int pressDuration, boolean flagged) {
        TextView boxReceive = findViewById(R.id.boxReceive);
        // The button label doubles as state. After showRecovery has set it to the "nest" text, the
        // next tap only dismisses.
        if (AppUtils.getConfig().getAnswerErrorNest().equals(boxReceive.getText().toString())) {
            dismiss();
            return;
        }

        SoundManager.getInstance().playEffect(R.raw.open);
        AdManager.showVideoDialog(getActivity(), new AdStateListener() {

            @Override
            public void onResult(AdResult adResult) {
                // Results reported before the ad is closed are ignored.
                if (!adResult.closed) {
                    return;
                }

                // Only an ad that was both closed and finished counts. A closed but unfinished ad
                // falls through to the error toast.
                if (adResult.finished) {
                    Context context = DialogAnswerError.this.getContext();
                    // The "click" parameter is "1" when the result is marked skipped and "0"
                    // otherwise.
                    String click = adResult.skipped ? "1" : "0";
                    HashMap<String, String> params = ApiHelper.getCommonParams();
                    params.put("click", click);
                    // The request runs on the IO scheduler and delivers on the main thread. This
                    // dialog is passed as the ResultCallback, so its onProgress, onSuccess and
                    // onFailed handle the outcome.
                    ApiHelper.createRetrofit().create(ApiService.class).setUserSuccessNumStatus(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ObjectResultContextSubscriber(context, DialogAnswerError.this));
                    // The "refresh" event fires right after subscribing, before the server has
                    // answered.
                    EventNotifier notifier = Answer.instance.eventNotifier;
                    if (notifier != null) {
                        notifier.notifyChanged("refresh");
                    }
                    return;
                }
                AppCache.showToast(AppUtils.getConfig().getVideoErrorValid(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onPlayStart() {
            }
        });
    }

    @Override
    public void onFinish2(AppCompatTextView countdownTextView) {
        // From here the back key can close the dialog.
        setCancelable(true);
        countdownTextView.setText(AppUtils.getConfig().getAnswerRecoveryCancel());
        TextPaint paint = countdownTextView.getPaint();
        // Paint.setFlags replaces all existing paint flags with only the underline flag.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onProgress(Object... args) {
        // Shows or updates the shared loading overlay from DialogBase with the configured recovery
        // message.
        showLoading(AppUtils.getConfig().getAnswerRecoveryLoading());
    }

    @Override
    public void onSuccess(Object data) {
        ObjectResult result = (ObjectResult) data;
        // Any successful response moves the dialog to its recovered state.
        showRecovery();
    }

    @Override
    public void onFailed(int code, String msg) {
        // On failure the overlay is hidden and the server message is toasted. The button label is
        // unchanged, so another tap retries the ad.
        dismissLoading();
        AppCache.showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onClick2(AppCompatTextView countdownTextView) {
        dismiss();
    }

    /**
     * Hides the overlay and swaps the image and the two labels. Setting boxReceive to the "nest"
     * text makes the next onTouchClick dismiss.
     */
    public void showRecovery() {
        dismissLoading();
        AppCache.showToast(AppUtils.getConfig().getAnswerRecoveryTips(), Toast.LENGTH_SHORT);
        ((ImageView) findViewById(R.id.errorTitle)).setImageResource(R.mipmap.answer_recovery);
        ((TextView) findViewById(R.id.boxReceive)).setText(AppUtils.getConfig().getAnswerErrorNest());
        ((TextView) findViewById(R.id.boxCancel)).setText("关闭");
    }
}
