/*
 * Handles the server's ad-status reply before a rewarded video plays. When ads are allowed and the
 * user session is ready, it either shows an ad that is already loaded or starts loading one with
 * the dialog as its listener. Otherwise it passes a reason and a countdown to the dialog's error
 * view.
 */
package app.ui.callback;

import ads.manager.AdManager;
import app.client.UserSession;
import app.network.observer.ResultObserver;
import app.util.AppUtils;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.garsatro.ors.entity.Status;
import com.garsatro.ors.https.bean.DataResult;
import com.garsatro.ors.view.dialog.DialogVideoBase;

public class RewardVideoStatusCallback extends ResultObserver<Status> {

    public final DialogVideoBase dialog;

    public RewardVideoStatusCallback(DialogVideoBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(DataResult<Status> result) {
        Status status = result.getData();
        if (status.isAd_status()) {//正常
            // A session that is not ready blocks playback with the network tip before any ad call
            // is made.
            if (!UserSession.getInstance().ready) {
                dialog.showLoadingError(AppUtils.getConfig().getRiskTipsNet(), 0);
                return;
            }
            AdManager.applyRewardExtra("your_placement_id");
            ATAdStatusInfo info = ATRewardVideoAutoAd.checkAdStatus("your_placement_id");
            boolean destroyed = dialog.isActivityGone();
            if (destroyed) {
                dialog.showLoadingError(AppUtils.getConfig().getVideoErrorContext(), 0);
            } else if (!dialog.loaded) {
                if (info.isReady()) {
                    dialog.loaded = true;
                    ATRewardVideoAutoAd.show(dialog.activityRef2.get(), "your_placement_id", dialog.eventListener);
                } else {
                    ATRewardVideoAutoAd.init(dialog.getContext(), new String[]{"your_placement_id"}, dialog);
                }
            }
        } else {
            // The countdown seconds come from the server here; the other error paths pass 0.
            dialog.showLoadingError(status.getReason(), status.getCountdownSecond());
        }
    }

    @Override
    public void onFailure(DataResult<Status> result) {
        dialog.showLoadingError(result.getMessage(), 0);
    }
}
