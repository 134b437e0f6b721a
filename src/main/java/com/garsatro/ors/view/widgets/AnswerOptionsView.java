/*
 * One answer option row: bold text that, when tapped, marks itself right or wrong, plays a sound
 * and, after a short delay, passes its option text to the listener set through
 * setItemClickListener. A time gate held in the shared AppUtils.timestamp throttles taps across
 * every view that uses it. The listener is cleared on the first accepted tap, so a row answers
 * once until a new listener is set. When registered as a global layout listener, it also lays a
 * guide over the activity's decor view, pointing a hand image and a cut-out frame at this option,
 * and removeGuide takes the guide away.
 */
package com.garsatro.ors.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.client.SettingSaveListener;
import app.client.SoundManager;
import shared.app.core.ui.widget.ActivityCallback;
import shared.app.core.ui.widget.BaseCustomView;
import shared.app.core.ui.widget.GuideDialog;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.StatusBarUtils;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.entity.AnswerOptions;

import java.util.Calendar;

public class AnswerOptionsView extends BaseCustomView implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    public TextView optionView;

    /**
     * Receives the chosen option, and onClick nulls it after the first accepted tap.
     */
    public SettingSaveListener itemClickListener;

    public int position;

    /**
     * The bound option data. When it is null, isRight is false and the submitted option is "".
     */
    public AnswerOptions answerOptions;

    public AnswerOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_answer_options;
    }

    @Override
    public void initViews() {
        optionView = findViewById(R.id.options);
        optionView.getPaint().setFakeBoldText(true);
        optionView.setOnClickListener(this);
    }

    public boolean isRight() {
        return null != answerOptions && answerOptions.isRight();
    }

    /**
     * Gives the option text only for the right option and null otherwise. AnswerContainer uses it
     * to find the right answer among the visible rows.
     */
    public String getRightAnswer() {
        if (null != answerOptions && answerOptions.isRight()) {
            return answerOptions.getOption();
        }
        return null;
    }
    /**
     * Gives "" for the right option and null otherwise, so callers tell the two cases apart by
     * null.
     */
    public String getRightStep() {
        if (null != answerOptions && answerOptions.isRight()) {
            return "";
        }
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Takes down any guide overlay so it does not stay on the decor after its option is gone.
        removeGuide();
    }

    @Override
    public void onClick(View v) {
        boolean canClick = false;
        // Taps within 600 ms of the last accepted tap anywhere that uses AppUtils.timestamp are
        // ignored. For example, after an accepted tap at 500, a tap at 1000 gives 500 and is
        // dropped, while one at 1101 gives 601 and passes.
        final long now = Calendar.getInstance().getTimeInMillis();
        if (now - AppUtils.timestamp > 600) {
            AppUtils.timestamp = now;
            canClick = true;
        }
        if (canClick) {
            final SettingSaveListener listener = this.itemClickListener;
            if (null != listener) {
                // Cleared before anything else, so further taps on this row do nothing until a new
                // listener is set.
                itemClickListener = null;
                AppCache.recordEvent(AppUtils.getConfig().getUm_answer());
                setStatus(isRight());
                if (ConfigManager.getInstance().isTaskVisible()) {
                    // With tasks visible, the sound tells right from wrong. Otherwise a neutral
                    // click plays.
                    SoundManager.getInstance().playEffect(isRight() ? R.raw.right : R.raw.fail);
                } else {
                    SoundManager.getInstance().playEffect(R.raw.click);
                }
                // The status mark and sound get 350 ms before the listener runs. The Handler uses
                // the current thread's looper, which a click callback on the UI thread has.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ConfigManager.getInstance().isTaskVisible()) {
                            // The call goes through the captured local, so it still runs even
                            // though the field was cleared above.
                            listener.submitAnswer(null != answerOptions ? answerOptions.getOption() : "", isRight());
                        } else {
                            listener.submitAnswer(null != answerOptions ? answerOptions.getOption() : "", isRight());
                        }
                    }
                }, 350L);
            }
        }
    }

    public void setItemClickListener(SettingSaveListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void setStatus(final boolean status) {
        ((ImageView) findViewById(R.id.dataStatus)).setImageResource(status ? R.mipmap.answer_status_right : R.mipmap.answer_status_error);
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the guide is built once per registration.
        this.optionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final Activity activity = AppUtils.getActivity(getContext());
        if (null != activity && !activity.isFinishing()) {
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // At most one guide is allowed: if a view with the window_guide id is already on the
            // decor, nothing is added.
            if (null != decorView.findViewById(R.id.window_guide)) return;
            final GuideDialog dialog = new GuideDialog(getContext());
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            dialog.setId(R.id.window_guide);
            decorView.addView(dialog, params);
            dialog.setOnDismissListener(new GuideDialog.DismissListener() {
            });
            if (null != optionView) {
                int[] location = new int[2];
                // Screen coordinates of the option place both the hand and the cut-out.
                optionView.getLocationOnScreen(location);

                final HandleView handleView = dialog.findViewById(R.id.handle);
                final int handleWidth = StatusBarUtils.dp2px(60F);
                handleView.imageView = new ImageView(handleView.getContext());
                final FrameLayout.LayoutParams handleParams = new FrameLayout.LayoutParams(handleWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                handleView.addView(handleView.imageView, handleParams);
                handleView.setImageResource(R.mipmap.handle);
                handleView.setAdjustViewBounds(true);
                handleView.setScaleType(ImageView.ScaleType.FIT_XY);

                // The hand sits two thirds across the option and 20 dp below its top. The division
                // is integer, so a 300 px wide option gives 300 / 3 * 2 = 200.
                handleView.setX(location[0] + optionView.getWidth() / 3 * 2);
                handleView.setY(location[1] + StatusBarUtils.dp2px(20F));

                final HollowingView hollowingView = dialog.findViewById(R.id.hollowing);
                hollowingView.setInterceptClicks(true);
                hollowingView.setRound(StatusBarUtils.dp2px(20F));
                hollowingView.setOnViewClickListener(new ActivityCallback(dialog));
                // The cut-out frame is set to the option's bounds on screen, and invalidate
                // redraws it with the 20 dp rounding set above.
                hollowingView.frameLeft = location[0];
                hollowingView.frameTop = location[1];
                hollowingView.frameRight = location[0] + optionView.getWidth();
                hollowingView.frameBottom = location[1] + optionView.getHeight();
                hollowingView.invalidate();
            }
        }
    }

    /**
     * Finds the guide by its window_guide id, so it removes whichever guide is on the decor, not
     * only one added by this view. Any error is printed and swallowed.
     */
    public final void removeGuide() {
        try {
            final Activity activity = AppUtils.getActivity(getContext());
            if (null != activity) {
                final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                final View child = decorView.findViewById(R.id.window_guide);
                if (null != child) {
                    // Posted: when the whole window goes, the decor is detaching its children.
                    decorView.post(() -> decorView.removeView(child));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
