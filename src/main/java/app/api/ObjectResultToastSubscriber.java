/*
 * Delivers an ObjectResult outcome to an optional ResultCallback. On failure it first shows the
 * server message as a short toast, even when no callback was given. It reports no progress; the
 * context is passed to ResultObserver.
 */
package app.api;

import android.content.Context;
import android.widget.Toast;

import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;

import common.util.AppCache;

import com.garsatro.ors.https.bean.DataResult;
import com.garsatro.ors.https.bean.ObjectResult;

public final class ObjectResultToastSubscriber extends ResultObserver<ObjectResult> {

    public final ResultCallback callback;
    public ObjectResultToastSubscriber(Context context, ResultCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onSuccess(DataResult<ObjectResult> result) {
        if (callback != null) callback.onSuccess(result.getData());
    }

    @Override
    public void onFailure(DataResult<ObjectResult> result) {
        AppCache.showToast(result.getMessage(), Toast.LENGTH_SHORT);
        if (callback != null) callback.onFailed(result.getCode(), result.getMessage());
    }
}
