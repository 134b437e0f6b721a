/*
 * Result of finishing a share task: success reloads the share screen's data through the listener
 * that started the request, failure shows the message as a short toast, and progress is ignored.
 */
package app.ui;

import android.widget.Toast;

import com.garsatro.ors.entity.ShareResult;

import app.api.GameApi;
import app.network.callback.ResultCallback;
import common.util.AppCache;

public class ShareResultCallback implements ResultCallback<ShareResult> {
    public final ShareTaskClickListener taskListener;

    public ShareResultCallback(ShareTaskClickListener listener) {
        this.taskListener = listener;
    }

    @Override
    public void onSuccess(ShareResult result) {
        GameApi.getShareData(taskListener.activity);
    }

    @Override
    public void onFailed(int code, String message) {
        AppCache.showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onProgress(Object... value) {

    }
}
