/*
 * Applies a UserAssets response to shared state before telling an optional ResultCallback. When
 * data is present it updates the session's assets, sets ready from the continue-video flag, and
 * sets AdManager's network and ad-source filters from the response. The callback's onSuccess runs
 * on every success, with null when there is no data.
 */
package app.api;

import ads.manager.AdManager;

import app.client.UserSession;
import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;

import com.garsatro.ors.entity.UserAssets;
import com.garsatro.ors.https.bean.DataResult;

public final class UserAssetsSubscriber extends ResultObserver<UserAssets> {

    public final ResultCallback callback;
    
    public UserAssetsSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) callback.onProgress();
    }

    @Override
    public void onSuccess(DataResult<UserAssets> result) {
        // The new-user flag is cleared on every success, before the null checks, so an assets refresh
        // always turns it off.
        UserSession.getInstance().isNewUser = false;
        if (result != null && result.getData() != null) {
            UserAssets data = result.getData();
            UserSession.getInstance().updateAssets(data);
            UserSession.getInstance().ready = data.isContinuePlayerVideo();
            AdManager.setFilterNetworkIds(data.getPlatform_disable_info(), false);
            AdManager.setFilterAdsourceIds(data.getForbidden_ad_source_id());
        }
        if (callback != null) callback.onSuccess(result != null ? result.getData() : null);
    }

    @Override
    public void onFailure(DataResult<UserAssets> result) {
        // A failure leaves the session and the ad filters as they were, including the new-user
        // flag.
        if (callback != null) callback.onFailed(result.getCode(), result.getMessage());
    }
}
