/*
 * Reports taps together with how long the finger was down and whether any event flag was seen
 * since the last touch-down. The security filter sets the flag, and onTouch times the press and
 * feeds the gesture detector. The detector's tap callback then passes both values to the listener,
 * and setTouchEnable chooses what the detector's onDown returns.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import shared.app.core.ui.widget.BaseCustomView;

/**
 * 触摸视图
 * */
public class TouchView extends BaseCustomView implements View.OnTouchListener {

    public long lastDownTime;
    public OnTouchClickListener clickListener;
    public GestureDetector  gestureDetector;
    public int pressDuration;
    public boolean flagged;
    public boolean touchEnabled = true;

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        setOnTouchListener(this);
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        // 事件带有任意标志位（如窗口被遮挡）时记录下来
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) flagged = false;
        if (event.getFlags() != 0) {
            flagged = true;
        }
        // flagged covers the whole gesture: it is cleared at the gesture's down and set by any
        // flagged event until the next down.
        return super.onFilterTouchEventForSecurity(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Computed before the detector sees the up event, so the tap callback reports this
                // press. For example, a down at 1000 ms and an up at 1180 ms give 180.
                pressDuration = (int) (System.currentTimeMillis() - lastDownTime);
                break;
        }
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return false;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // setTouchEnable decides whether this down is claimed through the detector.
            return touchEnabled;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (clickListener != null) {
                clickListener.onTouchClick(pressDuration, flagged);
            }
            // After reporting, returns false, so the detector does not mark the up event as
            // consumed.
            return false;
        }
    }

    public void setTouchEnable(boolean enable) {
        touchEnabled = enable;
    }

    public void setOnTouchClickListener(OnTouchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnTouchClickListener {
        void onTouchClick(int pressDuration, boolean flagged);
    }
}
