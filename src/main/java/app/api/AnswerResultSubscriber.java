/*
 * Forwards an AnswerResult request to an optional ResultCallback: the start hook becomes
 * onProgress, success passes the response data, and failure passes the code and message. It keeps
 * no state of its own and touches no session data.
 */
package app.api;

import android.content.Context;

import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;

import com.garsatro.ors.entity.AnswerResult;
import com.garsatro.ors.https.bean.DataResult;

public final class AnswerResultSubscriber extends ResultObserver<AnswerResult> {

    public final ResultCallback callback;
    
    public AnswerResultSubscriber(Context context, ResultCallback callback) {
        // The context is handed to ResultObserver and not stored here.
        super(context);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) callback.onProgress();
    }

    @Override
    public void onSuccess(DataResult<AnswerResult> result) {
        if (callback != null) callback.onSuccess(result.getData());
    }

    @Override
    public void onFailure(DataResult<AnswerResult> result) {
        if (callback != null) callback.onFailed(result.getCode(), result.getMessage());
    }
}
