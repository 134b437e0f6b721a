/*
 * Passes an ObjectResult response's data, or its failure code and message, to an optional
 * ResultCallback. It does not override the start hook, so callers get no onProgress, and it takes
 * no context.
 */
package app.api;

import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;

import com.garsatro.ors.https.bean.DataResult;
import com.garsatro.ors.https.bean.ObjectResult;

public final class ObjectResultSubscriber extends ResultObserver<ObjectResult> {

    public final ResultCallback callback;
    
    public ObjectResultSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(DataResult<ObjectResult> result) {
        if (callback != null) callback.onSuccess(result.getData());
    }

    @Override
    public void onFailure(DataResult<ObjectResult> result) {
        if (callback != null) callback.onFailed(result.getCode(), result.getMessage());
    }
}
