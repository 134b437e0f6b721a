/*
 * A text view that counts down in one-second steps and reports clicks, ticks and the end to a
 * single CountdownListener. It is disabled while a countdown runs and enabled again at the end.
 * Detaching cancels the timer, so onFinish2 is not called in that case.
 */
package com.garsatro.ors.view.widgets;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import app.client.SoundManager;

import com.division.identify.R;

public class CountdownTextView extends AppCompatTextView implements View.OnClickListener {

    /**
     * The running timer, null before a start and after detach.
     */
    public CountDownTimer countDownTimer;

    public CountdownListener listener;


    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click plays the click sound, even when no listener is set.
        SoundManager.getInstance().playEffect(R.raw.click);
        if (null != listener) {
            listener.onClick2(this);
        }
    }

    public void startCountdown(int seconds) {
        // The view stays disabled while counting. A value of 0 or less re-enables it and calls
        // onFinish2 at once, with no tick.
        setEnabled(false);
        if (seconds <= 0) {
            setEnabled(true);
            if (null != listener) {
                listener.onFinish2(CountdownTextView.this);
            }
            return;
        }
        // For example, 5 seconds give 5000 ms with a tick each second.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onFinish() {
                setEnabled(true);
                if (null != listener) {
                    listener.onFinish2(CountdownTextView.this);
                }
            }

            @Override
            public void onTick(final long millisUntilFinished) {
                // Disabled again on every tick, so an outside setEnabled(true) lasts only until
                // the next tick.
                setEnabled(false);
                if (null != listener) {
                    listener.onTick2(CountdownTextView.this, millisUntilFinished);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != countDownTimer) {
            // Cancelling stops further ticks and the finish call once the view has left the
            // window.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setOnCountdownListener(CountdownListener countdownListener) {
        this.listener = countdownListener;
    }

    /**
     * Each callback receives the view itself, so one listener can serve several countdown views.
     * millisUntilFinished is the time left as CountDownTimer reports it.
     */
    public interface CountdownListener {

        void onClick2(AppCompatTextView view);

        void onTick2(AppCompatTextView view, long millisUntilFinished);

        void onFinish2(AppCompatTextView view);

    }
}
