/*
 * Handles the server reply to a RewardRequest: a success hides loading and delivers the assets
 * through the owning dialog, and a failure retries after 3000 ms until the limit is reached.
 */
package com.garsatro.ors.view.dialog;

import android.widget.Toast;

import app.network.callback.ResultCallback;
import common.util.AppCache;

import com.garsatro.ors.entity.UserAssets;

public class RewardCallback implements ResultCallback {
    public final RewardRequest request;

    public RewardCallback(RewardRequest request) {
        this.request = request;
    }

    @Override
    public void onProgress(Object... args) {
    }

    @Override
    public void onSuccess(Object data) {
        UserAssets assets = (UserAssets) data;
        request.owner.dismissLoading();
        request.owner.deliverAssets(assets);
    }

    @Override
    public void onFailed(int code, String message) {
        // Failures 1 to 5 retry with the same arguments. The sixth failure makes failCount 6,
        // hides loading and shows the server message instead.
        if (++request.owner.failCount > 5) {
            request.owner.dismissLoading();
            AppCache.showToast(message, Toast.LENGTH_SHORT);
        } else {
            request.owner.scheduleReward(request.pressDuration, request.flagged, request.result, 3000);
        }
    }
}
