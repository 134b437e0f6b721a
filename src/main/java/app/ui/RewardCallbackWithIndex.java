/*
 * When assets arrive, shows the reward dialog on the index screen, with the activity listening for
 * its dismissal. It then restarts the countdown of the red packet at the stored position, using
 * the configured duration.
 */
package app.ui;

import com.garsatro.ors.entity.UserAssets;
import com.garsatro.ors.view.activity.ActivityIndex;
import com.garsatro.ors.view.dialog.DialogReward;

import app.client.AssetsCallback;
import app.util.ConfigManager;

import org.jetbrains.annotations.NotNull;

public class RewardCallbackWithIndex implements AssetsCallback {

    public final ActivityIndex index;
    public final int position;

    public RewardCallbackWithIndex(ActivityIndex index, int position) {
        this.index = index;
        this.position = position;
    }

    @Override
    public void onAssets(@NotNull UserAssets userAssets) {
        DialogReward rewardDialog = new DialogReward(index.getContext());
        rewardDialog.setOnDismissListener(index);
        rewardDialog.showReward(userAssets);
        // position must be a valid index into redPackets, or this throws.
        index.redPackets[position].startCountdown(ConfigManager.getInstance().getCountdownConfig().getHbCountdown());
    }
}
