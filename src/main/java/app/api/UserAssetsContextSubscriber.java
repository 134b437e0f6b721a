/*
 * Forwards a UserAssets request to an optional ResultCallback without updating UserSession: the
 * start hook becomes onProgress, success passes the data and failure the code and message. The
 * context goes only to the ResultObserver constructor.
 */
package app.api;

import android.content.Context;

import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;

import com.garsatro.ors.entity.UserAssets;
import com.garsatro.ors.https.bean.DataResult;

public final class UserAssetsContextSubscriber extends ResultObserver<UserAssets> {

    public final ResultCallback callback;
    
    public UserAssetsContextSubscriber(Context context, ResultCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) callback.onProgress();
    }

    @Override
    public void onSuccess(DataResult<UserAssets> result) {
        if (callback != null) callback.onSuccess(result.getData());
    }

    @Override
    public void onFailure(DataResult<UserAssets> result) {
        if (callback != null) callback.onFailed(result.getCode(), result.getMessage());
    }
}
