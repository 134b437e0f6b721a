/*
 * Title-bar listener for the share screen: back closes the activity, and the subtitle opens the
 * share-rule screen.
 */
package app.ui;

import android.content.Intent;

import com.garsatro.ors.entity.ShareData;
import com.garsatro.ors.view.activity.ActivityShare;
import com.garsatro.ors.view.activity.ActivityShareRule;
import com.garsatro.ors.view.widgets.TitleBar;

public class ShareBackListener extends TitleBar.TitleBarListener{

    public final ActivityShare activity;

    public ShareBackListener(ActivityShare share) {
        this.activity = share;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onSubTitleClick() {
        Intent ruleIntent = new Intent(activity.getContext(), ActivityShareRule.class);
        ShareData data = activity.shareData;
        // Passes the service of the current share data, or an empty string while no share data has
        // loaded.
        ruleIntent.putExtra("service", data != null ? data.getService() : "");
        activity.startActivity(ruleIntent);
    }

}
