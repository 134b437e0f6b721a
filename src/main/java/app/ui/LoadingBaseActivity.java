/*
 * Base activity that owns one loading dialog, plays a click sound on back, reports pause and
 * resume to the analytics agent and dismisses the dialog before it is destroyed.
 */
package app.ui;

import android.content.Context;

import app.client.SoundManager;

import com.division.identify.R;
import com.garsatro.ors.view.dialog.DialogLoading;
import com.umeng.analytics.MobclickAgent;

public class LoadingBaseActivity extends androidx.appcompat.app.AppCompatActivity {
    public DialogLoading loadingDialog;

    /**
     * If a dialog is already showing, only its message changes; otherwise a new dialog replaces
     * the field, leaving any earlier hidden one unreferenced.
     */
    public void showLoading(String loadText) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (loadingDialog.loadingView != null) {
                loadingDialog.loadingView.showLoadingMessage(loadText);
            }
            return;
        }
        loadingDialog = new DialogLoading(this);
        loadingDialog.showLoadingMessage(loadText);
    }

    /**
     * 返回按钮事件
     */
    @Override
    public void onBackPressed() {
        SoundManager.getInstance().playEffect(R.raw.click);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // Dismissed before the activity is destroyed so the dialog is not left attached to it.
        dismissLoading();
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            try {
                // Errors from dismissing, e.g. when the dialog is no longer attached, are
                // swallowed.
                loadingDialog.dismiss();
            } catch (Throwable ignore) {
            }
        }
    }
}
