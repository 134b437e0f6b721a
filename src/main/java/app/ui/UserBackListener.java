/*
 * Title-bar listener that closes the given user activity when its back button is tapped.
 */
package app.ui;

import com.garsatro.ors.view.activity.ActivityUser;
import com.garsatro.ors.view.widgets.TitleBar;

public class UserBackListener extends TitleBar.TitleBarListener{

    public final ActivityUser activity;

    public UserBackListener(ActivityUser user) {
        this.activity = user;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
