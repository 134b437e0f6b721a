/*
 * Reward dialog opened by showRedbag with a caller-chosen reward type. It shows the redbag amounts
 * from RewardConfig, plays a sound and starts an endless pulse on the receive button and a close
 * countdown before calling setupViews. Tapping the button sends the press to the base class's
 * requestReward and logs the reward text. When the countdown ends, the back key is enabled and a
 * boxClose button appears that dismisses the dialog. FLAG_SECURE keeps the content out of
 * screenshots.
 */
package com.garsatro.ors.view.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import common.util.AppCache;
import app.client.SoundClickListener;
import app.client.SoundManager;
import app.util.AppUtils;
import app.util.ConfigManager;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.RewardConfig;
import com.garsatro.ors.entity.UserAssets;
import com.garsatro.ors.view.widgets.CountdownTextView;
import com.garsatro.ors.view.widgets.TouchView;

import java.util.Locale;

public class DialogBox extends DialogRewardBase implements TouchView.OnTouchClickListener, CountdownTextView.CountdownListener {

    /**
     * The running pulse, cancelled and cleared in dismiss. It is null when none is running.
     */
    public ObjectAnimator animator;

    public DialogBox(Context context) {
        super(context);
        setContentView(R.layout.dialog_box);
        // The dim background is set in the constructor, before the first show, unlike the answer
        // dialogs, which set it in onCreate.
        setWindowDim(0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // FLAG_SECURE hides the window from screenshots and screen recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Json config = AppUtils.getConfig();
        TextView boxReceive = findViewById(R.id.boxReceive);
        boxReceive.getPaint().setFakeBoldText(true);
        boxReceive.setText(config.getBoxReceive());
    }

    @Override
    public void dismiss() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.dismiss();
    }

    @Override
    public void onTick2(AppCompatTextView countdownTextView, long millisUntilFinished) {
        // For example, 1000 ms left gives (1000 + 1000) / 1000 = 2 and shows "2s".
        long seconds = (millisUntilFinished + 1000) / 1000;
        countdownTextView.setText(String.format(Locale.CHINA, "%ds", seconds));
    }

    public void showRedbag(int type) {
        super.show();
        showExpress = true;
        // The reward type comes from the caller, so the base class can tell different sources
        // apart.
        rewardType = type;

        RewardConfig cfg = ConfigManager.getInstance().getRewardConfig();
        ((TextView) findViewById(R.id.boxCoin)).setText("" + cfg.getRedbagHB());
        ((TextView) findViewById(R.id.boxGold)).setText("" + cfg.getRedbagCoin());

        SoundManager.getInstance().playEffect(R.raw.hb);

        TouchView touchView = findViewById(R.id.boxBtnReceive);
        touchView.setTouchEnable(true);
        touchView.setSelected(true);
        touchView.setOnTouchClickListener(this);

        // The pulse repeats without end until dismiss cancels it.
        animator = ObjectAnimator.ofPropertyValuesHolder(touchView, AppCache.createScaleHolder(3.0f));
        animator.setDuration(delayMillis);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

        CountdownTextView boxCancel = findViewById(R.id.boxCancel);
        boxCancel.setOnCountdownListener(this);
        int countdownVal = ConfigManager.getInstance().getCountdownConfig().getCloseDialogCountdown();
        boxCancel.startCountdown(countdownVal);

        setupViews();
    }

    @Override
    public void onFinish2(AppCompatTextView countdownTextView) {
        // Once the countdown ends, the back key can close the dialog and boxClose is shown with a
        // dismiss handler.
        setCancelable(true);
        countdownTextView.setText("");
        TextPaint paint = countdownTextView.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

        View boxClose = findViewById(R.id.boxClose);
        boxClose.setVisibility(View.VISIBLE);
        boxClose.setOnClickListener(new SoundClickListener() {
            @Override
            public void onViewClick(View v) {
                DialogBox.this.dismiss();
            }
        });
    }

    @Override
    public void onTouchClick(int pressDuration, boolean flagged) {
        SoundManager.getInstance().playEffect(R.raw.open);
        // The press duration and flag from TouchView go to requestReward, and the event text is
        // read after that call.
        requestReward(pressDuration, flagged, false);
        AppCache.logEvent(getRewardText());
    }

    @Override
    public void onClick2(AppCompatTextView countdownTextView) {
        dismiss();
    }

    @Override
    public void deliverAssets(UserAssets userAssets) {
        // Delegates to the base class without changing the assets.
        super.deliverAssets(userAssets);
    }
}
