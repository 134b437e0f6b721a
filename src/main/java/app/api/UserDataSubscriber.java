/*
 * Stores a UserData response's token and user profile both in the UserSession singleton and in
 * AppCache, then passes the data to an optional ResultCallback.
 */
package app.api;

import app.client.UserSession;
import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;

import common.util.AppCache;

import com.garsatro.ors.entity.UserData;
import com.garsatro.ors.entity.UserInfo;
import com.garsatro.ors.https.bean.DataResult;

public final class UserDataSubscriber extends ResultObserver<UserData> {

    public final ResultCallback callback;
    
    public UserDataSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) callback.onProgress();
    }

    @Override
    public void onSuccess(DataResult<UserData> result) {
        UserSession session = UserSession.getInstance();
        UserData data = result.getData();
        // Each assignment expression updates the session field and also yields the value written
        // to AppCache, so memory and cache receive the same value. The token is written even when
        // the user object is missing.
        AppCache.putString("token", session.token = data.getToken());
        // Without a user object, uid, avatar, nickname and channel keep their previous values in
        // both places.
        if (data.getUser() != null) {
            UserInfo user = data.getUser();
            AppCache.putString("uid", session.userId = user.getUser_id());
            AppCache.putString("avatar", session.avatar = user.getHeadimg());
            AppCache.putString("nickname", session.nickname = user.getNickname());
            AppCache.putString("channel", session.channel = user.getChannel());
        }
        if (callback != null) callback.onSuccess(result.getData());
    }

    @Override
    public void onFailure(DataResult<UserData> result) {
        if (callback != null) callback.onFailed(result.getCode(), result.getMessage());
    }
}
