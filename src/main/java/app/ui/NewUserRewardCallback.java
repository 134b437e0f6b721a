/*
 * Once the user's assets arrive, shows a reward dialog whose dismissal the index screen hears. The
 * assets are marked to skip the ad exactly when the new-user config's hasPlayVideo flag is false.
 */
package app.ui;

import com.garsatro.ors.entity.UserAssets;
import com.garsatro.ors.view.activity.ActivityIndex;
import com.garsatro.ors.view.dialog.DialogReward;

import app.client.AssetsCallback;
import app.util.ConfigManager;

import org.jetbrains.annotations.NotNull;

public class NewUserRewardCallback implements AssetsCallback {

    public final ActivityIndex index;

    public NewUserRewardCallback(ActivityIndex index) {
        this.index = index;
    }

    @Override
    public void onAssets(@NotNull UserAssets userAssets) {
        DialogReward dialogReward = new DialogReward(index.getContext());
        dialogReward.setOnDismissListener(index);
        // Set before showReward so the dialog sees the flag.
        userAssets.setNewUserSkipAd(!ConfigManager.getInstance().getNewPeopleConfig().isHasPlayVideo());
        dialogReward.showReward(userAssets);
    }

}
