/*
 * A placeholder panel with three states, built on one progress bar, one status icon and one
 * message text: loading, error and reset. initViews looks up the views, fills a user line from
 * config text and the channel (plus the user id when logged in), and then enters the loading
 * state. Only the error state makes the panel clickable, and a click asks the refresh listener to
 * retry. The loading and reset states remove the click handler.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import app.client.UserSession;
import app.util.AppUtils;
import app.util.DeviceInfo;
import shared.app.core.ui.widget.BaseCustomView;

import com.division.identify.R;

/**
 * 提示页
 * */
public class LoadingView extends BaseCustomView implements View.OnClickListener {

    public TextView errorText;
    public ImageView statusIcon;
    public ContentLoadingProgressBar progressBar;
    public OnRefreshListener refreshListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_loading;
    }

    @Override
    public void initViews() {
        progressBar = findViewById(R.id.dataProgress);
        errorText = findViewById(R.id.dataError);
        // Needed so that links in the HTML messages respond to taps.
        errorText.setMovementMethod(LinkMovementMethod.getInstance());
        statusIcon = findViewById(R.id.dataStatus);
        if (UserSession.getInstance().isLoggedIn()) {
            TextView dataUser = findViewById(R.id.dataUser);
            // The logged-in format receives the channel and then the user id; the logged-out
            // format receives only the channel.
            dataUser.setText(String.format(AppUtils.getConfig().getTextLoadingUser(), DeviceInfo.getChannel(), UserSession.getInstance().getUserId()));
        } else {
            TextView dataUser = findViewById(R.id.dataUser);
            dataUser.setText(String.format(AppUtils.getConfig().getTextLoadingUser2(), DeviceInfo.getChannel()));
        }
        showLoading();
    }

    /**
     * Hides both the progress bar and the icon and empties the text, leaving a blank panel that
     * ignores taps.
     */
    public void resetState() {
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(GONE);
        statusIcon.setVisibility(GONE);
        errorText.setText("");
        setOnClickListener(null);
    }

    /**
     * The message is parsed as HTML, and the movement method set in initViews makes its links
     * clickable. The whole view becomes a retry target.
     */
    public void showError(String message) {
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(GONE);
        statusIcon.setVisibility(VISIBLE);
        errorText.setText(AppUtils.fromHtml(message));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // If no listener is set, taps in the error state do nothing.
        if (refreshListener != null) refreshListener.onRefresh();
    }

    public void showLoading() {
        showLoadingMessage(AppUtils.getConfig().getLoading());
    }

    public void showLoadingMessage(String message) {
        statusIcon.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        // Indeterminate spinning is switched on only in this state; the other states switch it off
        // before hiding the bar.
        progressBar.setIndeterminate(true);
        errorText.setText(AppUtils.fromHtml(message));
        setOnClickListener(null);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setStyle(int type) {
        if (1 == type) {
            // mutate() gives this view its own drawable state, so setting alpha to zero does not
            // also clear the same background elsewhere. Only style 1 changes anything; other
            // values keep the default look.
            findViewById(R.id.loadRoot).getBackground().mutate().setAlpha(0);
            ColorStateList stateList = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_66));
            ((ContentLoadingProgressBar) findViewById(R.id.dataProgress)).setIndeterminateTintList(stateList);
            TextView textView = findViewById(R.id.dataError);
            textView.setShadowLayer(10f, 0f, 0f, Color.TRANSPARENT);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_66));
        }
    }
}
