/*
 * Forwards an ObjectResult request to an optional ResultCallback: the start hook becomes
 * onProgress, success passes only the response data, and failure passes the server code and
 * message. The context goes to the ResultObserver constructor and is not kept here.
 */
package app.api;

import android.content.Context;

import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;

import com.garsatro.ors.https.bean.DataResult;
import com.garsatro.ors.https.bean.ObjectResult;

public final class ObjectResultContextSubscriber extends ResultObserver<ObjectResult> {

    public final ResultCallback callback;
    
    public ObjectResultContextSubscriber(Context context, ResultCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) callback.onProgress();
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
