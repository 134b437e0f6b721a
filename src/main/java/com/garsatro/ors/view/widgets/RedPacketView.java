/*
 * A tappable red-packet badge with a cooldown. While a countdown runs, the view is disabled and
 * shows the remaining time as mm:ss. Each tick saves the remaining seconds under a key built from
 * index, so restoreCountdown can resume from it. Once a receive listener is set, a tap logs an
 * event, opens the reward dialog for this packet and loads an interstitial. startFlashing adds an
 * endless blink, and leaving the window cancels both the timer and the blink.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import ads.view.InterstitialController;
import app.client.SoundClickListener;
import app.ui.RewardCallbackWithIndex;
import shared.app.core.ui.widget.BaseCustomView;
import app.ui.widget.BlinkAnimation;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.view.activity.ActivityIndex;
import com.garsatro.ors.view.dialog.DialogBox;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 红包布局
 * */
public class RedPacketView extends BaseCustomView {

    public static final int INITIAL_INDEX = 0;

    /**
     * Identifies this packet in the saved-time key, the logged event and the dialog's packet
     * number. It must be set before restoreCountdown, or the wrong key is read.
     */
    public int index;
    public TextView countdownText;
    public CountDownTimer countDownTimer;
    public BlinkAnimation flashAnimation;

    public OnReceiveListener receiveListener;

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_red_packet;
    }

    @Override
    public void initViews() {
        setOnClickListener(new SoundClickListener() {
            @Override
            public void onViewClick(View view) {
                if (receiveListener != null) {
                    int index = RedPacketView.this.index;
                    // The listener must be an ActivityIndex, which also hosts the dialog and the
                    // interstitial.
                    ActivityIndex activity = (ActivityIndex) receiveListener;
                    AppCache.logEvent("天降红包" + index);
                    DialogBox box = new DialogBox(activity);
                    box.rewardListener = new RewardCallbackWithIndex(activity, index);
                    // Dialog packets are numbered from 1, so index 0 shows packet 1.
                    box.showRedbag(1 + index);
                    new InterstitialController().loadAndShow(activity, 500, null);
                }
            }
        });
        countdownText = findViewById(R.id.progress);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void startCountdown(int timeout) {
        // Zero or negative seconds means no cooldown: the view is enabled, with blank text and no
        // background.
        if (timeout <= 0) {
            setEnabled(true);
            countdownText.setText("");
            countdownText.setBackgroundResource(0);
        } else {
            // Any earlier timer is cancelled so that two timers cannot write the text and the
            // saved time at once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            // The timeout is in seconds. For example, 125 gives 125000 ms, a first tick showing
            // 02:05, and then one tick per second.
            countDownTimer = new CountDownTimer(timeout * 1000, 1000) {
                @Override
                public void onFinish() {
                    RedPacketView.this.setEnabled(true);
                    countdownText.setText("");
                    countdownText.setBackgroundResource(0);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    RedPacketView.this.setEnabled(false);
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    // 剩余时长按 UTC 格式化，避免时区偏移影响分钟数
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Stored as whole seconds with truncation, so 124700 ms saves 124.
                    AppCache.putInt(index + "_time", (int) (millisUntilFinished / 1000));
                    countdownText.setText(format.format(millisUntilFinished));
                }
            };
            countDownTimer.start();
            countdownText.setBackgroundResource(R.drawable.float_fg);
        }
    }

    public void restoreCountdown() {
        // Reads the seconds saved by the last tick; a stored value of 0 or less just re-enables
        // the view.
        startCountdown(AppCache.getInt(index + "_time"));
    }

    public void startFlashing(long startAfter) {
        // At most one blink animation exists; later calls are ignored until leaving the window
        // clears it.
        if (flashAnimation != null) return;
        BlinkAnimation blinkAnimation = new BlinkAnimation();
        blinkAnimation.setDuration(1000);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        flashAnimation = blinkAnimation;
        if (startAfter <= 0L) {
            startAnimation(flashAnimation);
        } else {
            postDelayed(new Runnable() {
                public final void run() {
                    // Detach clears the animation before the delay ends; nothing starts then.
                    if (flashAnimation != null) RedPacketView.this.startAnimation(flashAnimation);
                }
            }, startAfter);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (flashAnimation != null) {
            flashAnimation.cancel();
            flashAnimation.reset();
            flashAnimation = null;
        }
    }

    public void setOnReceiveListener(OnReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    public interface OnReceiveListener {
    }
}
