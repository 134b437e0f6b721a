/*
 * Runs on the main thread after scheduleReward's delay and builds the reward request parameters.
 * It formats a key=value template from x64Bridge.receiveParams with the reward fields and merges
 * the resulting pairs into the common parameters. It then calls receiveToponReward and hands the
 * reply to RewardCallback.
 */
package com.garsatro.ors.view.dialog;

import ads.view.AdResult;

import app.api.ApiService;
import app.api.UserAssetsSubscriber;
import app.net.client.ApiHelper;

import com.androidx.support.x64Bridge;
import com.garsatro.ors.Answer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RewardRequest implements Runnable {
    public final DialogRewardBase owner;
    public final long pressDuration;
    public final boolean flagged;
    public final long delay;
    public final AdResult result;

    public RewardRequest(DialogRewardBase owner, long pressDuration, boolean flagged, long delay, AdResult result) {
        this.owner = owner;
        this.pressDuration = pressDuration;
        this.flagged = flagged;
        this.delay = delay;
        this.result = result;
    }

    @Override
    public void run() {
        HashMap<String, String> params = ApiHelper.getCommonParams();
        // The argument order must match the template's placeholders. Without an ad result, the
        // placement and ad unit are empty and the seconds are 0. The second-to-last flag is "2"
        // only for rewardType 4, and the last is "1" when delay is 3000 ms or more, which is
        // RewardCallback's retry delay.
        String passport = String.format(x64Bridge.receiveParams(Answer.app.getContext()), owner.rewardType
                , result != null ? result.placementId : ""
                , result != null ? result.adUnitId : ""
                , result != null ? result.playSeconds : 0
                , result != null && result.skipped ? "1" : "0"
                , pressDuration
                , flagged ? "1" : "0"
                , owner.rewardType == 4 ? "2" : "0"
                , delay < 3000 ? "0" : "1"
        );
        // Pairs without a value are dropped, so "a=1&b=&c=2" adds a and c. A value containing '='
        // keeps only its text before the second '=', and a repeated key overwrites the earlier
        // one.
        String[] attrs = passport.split("&");
        for (String attr : attrs) {
            String[] kv = attr.split("=");
            if (kv.length > 1) {
                params.put(kv[0], kv[1]);
            }
        }
        RewardCallback callback = new RewardCallback(this);
        ApiHelper.createRetrofit().create(ApiService.class).receiveToponReward(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserAssetsSubscriber(callback));
    }
}
