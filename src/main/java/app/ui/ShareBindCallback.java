/*
 * Handles the result of a bind request on the share screen. A true status shows the configured
 * success toast and reloads the share data; a false status does nothing; a failure shows the
 * server's message as a short toast. Progress is ignored.
 */
package app.ui;

import android.widget.Toast;

import com.garsatro.ors.https.bean.ObjectResult;
import com.garsatro.ors.view.activity.ActivityShare;

import app.api.GameApi;
import app.network.callback.ResultCallback;
import common.util.AppCache;
import app.util.AppUtils;

public class ShareBindCallback implements ResultCallback<ObjectResult> {
    public final ActivityShare activity;

    public ShareBindCallback(ActivityShare share) {
        this.activity = share;
    }

    @Override
    public void onSuccess(ObjectResult result) {
        if (result.isStatus()) {
            AppCache.showToast(AppUtils.getConfig().getShareBindSuccess(), Toast.LENGTH_SHORT);
            GameApi.getShareData(activity);
        }
    }

    @Override
    public void onFailed(int code, String message) {
        AppCache.showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onProgress(Object... value) {

    }
}
