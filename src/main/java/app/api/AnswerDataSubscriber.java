/*
 * Receives an AnswerData response, copies its fields into the UserSession singleton and the
 * AdManager filters, then hands the data to an optional ResultCallback. On start it reports
 * progress with the showLoading flag given at construction. Session and filter updates happen only
 * when both the result and its data are non-null. The callback's onSuccess runs either way, and
 * gets null data in that case.
 */
package app.api;

import ads.manager.AdManager;

import app.client.UserSession;
import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;

import com.garsatro.ors.entity.AnswerData;
import com.garsatro.ors.https.bean.DataResult;

public final class AnswerDataSubscriber extends ResultObserver<AnswerData> {

    public final boolean showLoading;
    public final ResultCallback callback;


    public AnswerDataSubscriber(ResultCallback callback, boolean showLoading) {
        this.callback = callback;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        if (callback != null) callback.onProgress(showLoading);
    }

    @Override
    public void onSuccess(DataResult<AnswerData> result) {
        if (result != null && result.getData() != null) {
            AnswerData data = result.getData();
            UserSession.getInstance().ready = data.isWatch_add();
            UserSession.getInstance().inviteCode = data.getDa_level();
            UserSession.getInstance().updateAssets(data.getWallet());
            // The new-user flag is on only for the exact string "1". Null or any other value turns it
            // off.
            UserSession.getInstance().isNewUser = "1".equals(data.getIs_new_user());
            // Both ad filters are set from this response on each successful call that carries
            // data, and the false argument goes to AdManager unchanged.
            AdManager.setFilterNetworkIds(data.getPlatform_disable_info(), false);
            AdManager.setFilterAdsourceIds(data.getForbidden_ad_source_id());
        }
        // The callback sees the same data object that was just applied to the session.
        if (callback != null) callback.onSuccess(result != null ? result.getData() : null);
    }

    @Override
    public void onFailure(DataResult<AnswerData> result) {
        if (callback != null) callback.onFailed(result.getCode(), result.getMessage());
    }
}
