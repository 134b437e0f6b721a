/*
 * Receives balance figures, writes them into UserSession and announces the change. It raises
 * GameApi.isAssetsLoading in its start hook and lowers it on success or failure. When data is
 * present it parses the redpack and coin balances and their RMB amounts into the session. It then
 * notifies the EventNotifier held by Answer.instance with the "assets" key before the callback
 * runs, so listeners see the new values first.
 */
package app.api;

import app.client.EventNotifier;
import app.client.UserSession;
import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;
import app.util.AppUtils;

import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.WithdrawData;
import com.garsatro.ors.https.bean.DataResult;

public final class WithdrawDataSubscriber extends ResultObserver<WithdrawData> {

    public final ResultCallback callback;
    
    public WithdrawDataSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GameApi.isAssetsLoading = true;
        if (callback != null) callback.onProgress();
    }

    @Override
    public void onSuccess(DataResult<WithdrawData> result) {
        GameApi.isAssetsLoading = false;
        UserSession session = UserSession.getInstance();
        WithdrawData data = result.getData();
        if (data != null) {
            // Balances and amounts are parsed before they are stored.
            session.redpackBalance = AppUtils.parseLong(data.getRedpack_balance());
            session.coinBalance = AppUtils.parseLong(data.getCoin_balance());
            session.redpackRmb = AppUtils.parseDouble(data.getRedpack_rmb());
            session.coinRmb = AppUtils.parseDouble(data.getCoin_rmb());
        }

        //更新完成后发送通知
        EventNotifier notifier = Answer.instance.notifier;
        // The notification is sent on every success, even when data was null and nothing changed;
        // it is skipped only when Answer.instance has no notifier.
        if (notifier != null) notifier.notifyChanged("assets");
        
        if (callback != null) callback.onSuccess(result.getData());
    }

    @Override
    public void onFailure(DataResult<WithdrawData> result) {
        GameApi.isAssetsLoading = false;
        if (callback != null) callback.onFailed(result.getCode(), result.getMessage());
    }
}
