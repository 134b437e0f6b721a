/*
 * Offers a bind-invite prompt: the submit button sends an invite request and the close button
 * dismisses the dialog. The dialog itself is the request's callback. A result whose status is true
 * shows the configured success toast and closes the dialog. A failure only toasts the server
 * message and leaves the dialog open for another try.
 */
package com.garsatro.ors.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.api.GameApi;
import app.client.SoundClickListener;
import app.network.callback.ResultCallback;
import app.util.AppUtils;

import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.https.bean.ObjectResult;

public class DialogInviteBind extends DialogBase implements ResultCallback {

    public static final int defaultFlag = 0;

    /**
     * Passes a null context and theme 0 to DialogBase, and because the constructor is protected
     * only this package and subclasses can create the dialog.
     */
    protected DialogInviteBind() {
        super(null, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFullScreenWindow();

        View.OnClickListener listener = new SoundClickListener() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.dialogClose: {
                        dismiss();
                    }
                    break;
                    case R.id.dialogSubmit: {
                        GameApi.inviteUser(null, getContext(), DialogInviteBind.this);
                    }
                    break;
                }
            }
        };

        findViewById(R.id.dialogSubmit).setOnClickListener(listener);
        findViewById(R.id.dialogClose).setOnClickListener(listener);
    }

    @Override
    public void onSuccess(Object response) {

        // Casts without a check, so the response must be an ObjectResult, and a false status does
        // nothing at all, leaving the dialog open with no message.
        final ObjectResult objectResult = (ObjectResult) response;
        if (objectResult.isStatus()) {
            AppCache.showToast(AppUtils.getConfig().getShareBindSuccess(), Toast.LENGTH_SHORT);
            dismiss();
        }

    }

    @Override
    public void onFailed(int resultCode, String msg) {
        AppCache.showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onProgress(Object... result) {

    }
}
