/*
 * A title bar with a back button, a title and a clickable subtitle, placed over an optional
 * status-bar spacer. The constructor reads layout attributes and applies them through the same
 * setters that callers use later, and initViews wires both clickable views to one listener. The
 * bar's height is 46dp plus the spacer height, recomputed whenever the spacer is set. An empty
 * subtitle is replaced by a line with the channel and user id in smaller text.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ui.attrs.AttrIds;
import app.client.SoundClickListener;
import app.client.UserSession;
import app.util.AppUtils;
import app.util.DeviceInfo;
import app.util.StatusBarUtils;
import shared.app.core.ui.widget.BaseCustomView;

import com.division.identify.R;

/**
 * 标题栏
 * */
public class TitleBar extends BaseCustomView {

    public TitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.attrsStyle);
            // Indices into AttrIds.attrsStyle: 0 is the back icon, 1 the background, 2 back
            // visibility (default true), 3 the status-bar spacer (default false), 4 the subtitle,
            // 5 the title and 6 light status-bar mode.
            String title = ta.getString(5);
            String subTitle = ta.getString(4);
            boolean titleBackVisible = ta.getBoolean(2, true);
            boolean titleStatusBarVisible = ta.getBoolean(3, false);
            boolean statusBarLightVisible = ta.getBoolean(6, false);
            Drawable back = ta.getDrawable(0);
            Drawable background = ta.getDrawable(1);
            setTitle(title);
            setSubTitle(subTitle);
            findViewById(R.id.view_back).setVisibility(titleBackVisible ? VISIBLE : GONE);
            // With the spacer off, its height is 0 and the bar is just 46dp tall.
            setTitleStatusBarHeight(titleStatusBarVisible ? StatusBarUtils.getStatusBarHeight(getContext()) : 0);
            if (statusBarLightVisible) {
                // Light mode is switched on here but never off, and it applies to the status bar
                // of the host activity.
                StatusBarUtils.setStatusBarLightMode(AppUtils.getActivity(getContext()), true);
            }
            if (back != null) {
                setTitleBack(back);
            }
            if (background != null) {
                setTitleBackground(background);
            }
            ta.recycle();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_title_bar;
    }

    @Override
    public void initViews() {
        SoundClickListener soundClickListener = new SoundClickListener(true) {
            @Override
            public void onViewClick(View view) {
                // One listener serves both views, and clicks are dropped while no TitleBarListener
                // is set.
                int viewId = view.getId();
                if (viewId == R.id.view_back) {
                    if (listener != null) {
                        listener.onBackClick();
                    }
                } else if (viewId == R.id.view_subtitle && listener != null) {
                    listener.onSubTitleClick();
                }
            }
        };
        findViewById(R.id.view_back).setOnClickListener(soundClickListener);
        findViewById(R.id.view_subtitle).setOnClickListener(soundClickListener);
        ViewGroup.LayoutParams params = findViewById(R.id.view_root).getLayoutParams();
        // This is the base height before any spacer; setTitleStatusBarHeight later replaces it
        // with the sum.
        params.height = StatusBarUtils.dp2px(46);
    }

    public void setTitleBack(Drawable drawable) {
        ImageView imageView = findViewById(R.id.view_back);
        imageView.setImageDrawable(drawable);
    }

    public void setTitleBack(int drawable) {
        setTitleBack(ContextCompat.getDrawable(getContext(), drawable));
    }

    public void setTitleBackground(Drawable background) {
        findViewById(R.id.view_root).setBackground(background);
    }

    public void setTitleBackground(int drawable) {
        setTitleBackground(ContextCompat.getDrawable(getContext(), drawable));
    }

    public void setSubTitle(String text) {
        TextView textView = findViewById(R.id.view_subtitle);
        if (TextUtils.isEmpty(text)) {
            // The text size is set on every call, so switching between an empty subtitle and a
            // given one changes the size in both directions.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            text = String.format(AppUtils.getConfig().getTextLoadingUser(), DeviceInfo.getChannel(), UserSession.getInstance().getUserId());
        } else  {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        textView.setText(text);
    }

    public void setTitle(String text) {
        TextView textView = findViewById(R.id.view_title);
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textView.setText(text);
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Subclasses must implement onBackClick; onSubTitleClick is optional and does nothing by
     * default.
     */
    public abstract static class TitleBarListener {

        public abstract void onBackClick();

        public void onSubTitleClick() {
        }
    }

    public void setTitleColor(int color) {
        ((TextView) findViewById(R.id.view_title)).setTextColor(color);
    }

    /**
     * Style 0 tints the back icon black, and every other value tints it white.
     */
    public void setTitleBackStyle(int style) {
        ((ImageView) findViewById(R.id.view_back)).setColorFilter(Color.parseColor(style == 0 ? "#000000" : "#FFFFFF"));
    }

    public void setTitleStatusBarHeight(int height) {
        findViewById(R.id.view_bar).getLayoutParams().height = height;
        ViewGroup.LayoutParams params = findViewById(R.id.view_root).getLayoutParams();
        // For example, if dp2px(46) returns 138 px and the status bar is 72 px, the bar is 210 px
        // tall.
        params.height = StatusBarUtils.dp2px(46) + height;
    }

    private void setSubTitle(int resId) {
        setSubTitle(getContext().getResources().getString(resId));
    }

    public void setTitle(int resId) {
        setTitle(getContext().getResources().getString(resId));
    }
}
