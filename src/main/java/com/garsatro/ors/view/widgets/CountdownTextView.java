package com.garsatro.ors.view.widgets;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import app.client.SoundManager;

import com.division.identify.R;

/**
 * Text view that plays a click sound and forwards clicks, and runs a countdown in seconds that
 * reports ticks and finish to the listener.
 */
public class CountdownTextView extends AppCompatTextView implements View.OnClickListener {

    public CountDownTimer countDownTimer;

    public CountdownListener listener;


    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance().playEffect(R.raw.click);
        if (null != listener) {
            listener.onClick2(this);
        }
    }

    public void startCountdown(int time) {
        // The view stays disabled while counting. A time of 0 or less re-enables it and calls
        // onFinish2 at once, with no tick.
        setEnabled(false);
        if (time <= 0) {
            setEnabled(true);
            if (null != listener) {
                listener.onFinish2(CountdownTextView.this);
            }
            return;
        }
        // time is in seconds: 5 gives 5000 ms with a tick each second.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onFinish() {
                setEnabled(true);
                if (null != listener) {
                    listener.onFinish2(CountdownTextView.this);
                }
            }

            @Override
            public void onTick(final long time) {
                setEnabled(false);
                if (null != listener) {
                    // time here is the remaining milliseconds.
                    listener.onTick2(CountdownTextView.this, time);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != countDownTimer) {
            // Cancelling on detach stops callbacks to a detached view. onFinish2 is then never
            // called.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setOnCountdownListener(CountdownListener countdownListener) {
        this.listener = countdownListener;
    }

    public interface CountdownListener {

        void onClick2(AppCompatTextView view);

        void onTick2(AppCompatTextView view, long time);

        void onFinish2(AppCompatTextView view);

    }
}
