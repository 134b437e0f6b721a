/*
 * Shows a full-screen overlay that wraps a LoadingView, which displays a message and is reset when
 * the overlay is dismissed. When built from an AppCompatActivity, the overlay observes that
 * activity's lifecycle and dismisses itself on ON_DESTROY. For any other context, the caller must
 * dismiss it.
 */
package com.garsatro.ors.view.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.garsatro.ors.view.widgets.LoadingView;

public class DialogLoading extends DialogBase implements LifecycleObserver {

    public final LoadingView loadingView;

    public DialogLoading(Context context) {

        super(context, 0);

        // Only activity contexts are watched; any other context gets no automatic cleanup.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }

        loadingView = new LoadingView(context);
        setContentView(loadingView);
        initFullScreenWindow();
    }

    @Override
    public void dismiss() {
        if (null != loadingView) {
            // Reset before closing so the same view starts clean if this overlay is shown again.
            loadingView.resetState();
        }
        super.dismiss();
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        dismiss();
    }

    public void showLoadingMessage(String msg) {
        super.show();
        if (null != loadingView) {
            loadingView.showLoadingMessage(msg);
        }
    }

}
