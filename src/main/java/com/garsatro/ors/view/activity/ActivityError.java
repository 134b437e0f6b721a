/*
 * Shows an error dialog that cannot be cancelled, using the title from the app config and the
 * "info" intent extra. On dismissal it either finishes this activity or exits the app, depending
 * on the "kill" extra. If the "copy" extra is true, an underlined copy link is also shown in the
 * dialog.
 */
package com.garsatro.ors.view.activity;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.LoadingBaseActivity;
import app.ui.callback.CopyClickListener;
import app.util.AppUtils;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.dialog.DialogError;

/**
 * 错误界面
 */
public class ActivityError extends LoadingBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Json json = AppUtils.getConfig();
            // Both extras default to false when absent, so a plain launch only finishes this
            // activity on dismiss.
            boolean kill = getIntent().getBooleanExtra("kill", false);
            boolean copy = getIntent().getBooleanExtra("copy", false);
            DialogError error = new DialogError(this);
            error.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!kill) {
                        finish();
                    } else {
                        AppUtils.exitApp();
                    }
                }
            });
            // Back and outside touches cannot cancel the dialog, so it can only be closed by
            // dismissal.
            error.setCancelable(false);
            error.setCanceledOnTouchOutside(false);
            error.showError(json.getErrorTitle(), getIntent().getStringExtra("info"));
            if (copy) {
                // The copy view is looked up in the dialog after showError.
                TextView textView = error.findViewById(R.id.copy);
                textView.setVisibility(View.VISIBLE);
                textView.setText(AppUtils.getConfig().getCopyTips());
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                textView.setOnClickListener(new CopyClickListener(error));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

}
