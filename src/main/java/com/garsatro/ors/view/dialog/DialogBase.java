/*
 * Base for the dialogs here. It ties each dialog to its hosting activity: when the host is an
 * AppCompatActivity, the dialog dismisses itself on that activity's destroy, and a weak reference
 * serves getActivity. It also owns at most one loading sub-dialog, which dismiss always closes
 * first. Two window helpers make the window fill the screen with a transparent or dimmed
 * background and let it draw into cutouts and behind the system bars.
 */
package com.garsatro.ors.view.dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.OnLifecycleEvent;

import app.util.AppUtils;

import com.garsatro.ors.view.widgets.LoadingView;

import java.lang.ref.WeakReference;

public class DialogBase extends AppCompatDialog implements LifecycleObserver {

    /**
     * Reused while it is showing and cleared to null after a successful dismiss.
     */
    public DialogLoading loadingDialog;
    /**
     * Held weakly so the dialog does not keep a destroyed activity in memory.
     */
    public WeakReference<Activity> activityRef;

    public DialogBase(Context context, int themeResId) {
        super(context, themeResId);
        WeakReference<Activity> reference = null;

        // Only a context that is an AppCompatActivity gets this dialog registered as a lifecycle observer, so
        // onDestroy fires. A plain Activity gets only the weak reference. Any other context leaves
        // activityRef null.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            activity.getLifecycle().addObserver(this);
            reference = new WeakReference<>(activity);

        } else if (context instanceof Activity) {
            reference = new WeakReference<>((Activity) context);
        }
        this.activityRef = reference;
    }

    @Override
    public void dismiss() {
        // The loading overlay is closed first, so it is not left on screen after this dialog goes
        // away.
        dismissLoading();
        super.dismiss();
    }

    public Activity getActivity() {
        // Falls back to resolving an activity from the dialog's context when none was captured or
        // the reference has been cleared.
        if (activityRef == null || activityRef.get() == null) {
            return AppUtils.getActivity(getContext());
        }
        return activityRef.get();
    }

    /**
     * Called only for dialogs whose constructor registered them with an AppCompatActivity's
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        dismiss();
    }

    public void showLoading(String msg) {
        // A visible overlay only gets its message updated. An overlay that exists but is not
        // showing is replaced by a new one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            LoadingView loadingView = loadingDialog.loadingView;
            if (loadingView != null) {
                loadingView.showLoadingMessage(msg);
            }
        } else {
            loadingDialog = new DialogLoading(getContext());
            loadingDialog.showLoadingMessage(msg);
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            // If dismiss throws, the exception is dropped and the field keeps its old reference.
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns the width it just set, so the result is always MATCH_PARENT (-1).
     */
    public int initFullScreenWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams.gravity = Gravity.CENTER;

        // Cutout modes exist only from API 28, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend behind the status bar while
        // keeping the reported insets stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return layoutParams.width;
    }

    public int setWindowDim(float dimAmount) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The alpha is (int)(dimAmount * 255), so 0.5 gives 127 over black. Apart from the
        // background, this does the same as initFullScreenWindow.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb((int) (dimAmount * 255), 0, 0, 0)));
        layoutParams.gravity = Gravity.CENTER;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return layoutParams.width;
    }
}
