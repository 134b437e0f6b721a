/*
 * Shows a hint image inside this frame and, while an image is set, nudges the whole frame
 * diagonally back and forth without end. setImageResource starts or stops that motion. The
 * location setters move only the inner image, and leaving the window stops the motion. Every call
 * does nothing while imageView is null.
 */
package com.garsatro.ors.view.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StatusBarUtils;

/**
 * 操作提示视图
 * */
public class HandleView extends FrameLayout {

    public ImageView imageView;
    /**
     * Running nudge animation, or null when none runs. While it is non-null, setImageResource does
     * not build a second one.
     */
    public AnimatorSet animatorSet;

    public HandleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResource(@DrawableRes int resId) {
        if (imageView != null){
            imageView.setImageResource(resId);
            // A zero id clears the hint, so the motion stops and the field is nulled, which lets a
            // later non-zero id build a fresh set.
            if (resId == 0){
                if (animatorSet != null){
                    animatorSet.cancel();
                    animatorSet = null;
                }
            } else {
                if (animatorSet == null && imageView != null){
                    // The frame itself moves by translation, from 0 to 20dp across and from 0 to
                    // 30dp down. With 450 ms per leg and reverse mode, one swing out and back
                    // takes 900 ms.
                    ObjectAnimator moveX = ObjectAnimator.ofFloat(this, "translationX", 0, StatusBarUtils.dp2px(20));
                    ObjectAnimator moveY = ObjectAnimator.ofFloat(this, "translationY", 0, StatusBarUtils.dp2px(30));
                    {
                        moveX.setDuration(450);
                        moveX.setInterpolator(new AccelerateDecelerateInterpolator());
                        moveX.setRepeatCount(ValueAnimator.INFINITE);
                        moveX.setRepeatMode(ValueAnimator.REVERSE);
                    }
                    {
                        moveY.setDuration(450);
                        moveY.setInterpolator(new AccelerateDecelerateInterpolator());
                        moveY.setRepeatCount(ValueAnimator.INFINITE);
                        moveY.setRepeatMode(ValueAnimator.REVERSE);
                    }
                    animatorSet = new AnimatorSet();
                    // Both animators share duration and interpolator and play together, so the two
                    // axes stay in step and the frame moves along a straight diagonal.
                    animatorSet.playTogether(moveX, moveY);
                    animatorSet.start();
                }
            }
        }
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (imageView != null) {
            imageView.setAdjustViewBounds(adjustViewBounds);
        }
    }

    public void setLocationX(float x) {
        if (imageView != null) {
            if (imageView != null){
                imageView.setX(x);
            }
            invalidate();
        }
    }

    public void setLocationY(float y) {
        if (imageView != null) {
            imageView.setY(y);
            invalidate();
        }
    }

    /**
     * Overridden so that callers who position this view move the inner image instead. The nudge is
     * unaffected because it animates translationX, not x.
     */
    @Override
    public void setX(float x) {
        setLocationX(x);
    }

    @Override
    public void setY(float y) {
        setLocationY(y);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The endless nudge ends with the window, so it does not keep this view.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

}
