/*
 * Ad listener for a withdrawal. When the ad ends, it submits the chosen withdrawal item along with
 * whether the ad was skipped, then tells the app-wide event notifier, if one is set, to refresh.
 */
package app.ui;

import ads.view.AdResult;
import ads.view.AdStateListener;

import app.client.EventNotifier;

import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.WithdrawItem;
import com.garsatro.ors.view.activity.ActivityCash;

// 提现事件回调
public class WithdrawCallback implements AdStateListener {

    public final ActivityCash cashActivity;
    public final WithdrawItem withdrawItem;

    public WithdrawCallback(ActivityCash cash, WithdrawItem item) {
        this.cashActivity = cash;
        this.withdrawItem = item;
    }

    /**
     * 广告结果回调
     *
     * @param adResult 广告结果
     */
    @Override
    public void onResult(AdResult adResult) {
        // Submission happens on every result, skipped or not; the skipped flag is passed along as
        // it is.
        cashActivity.submitWithdraw(withdrawItem, adResult.skipped);
        EventNotifier notifier = Answer.instance.eventNotifier;
        if (notifier != null) {
            notifier.notifyChanged("refresh");
        }
    }

    @Override
    public void onPlayStart() {

    }
}
