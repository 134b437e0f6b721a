/*
 * Title-bar listener that closes the given cash activity when its back button is tapped.
 */
package app.ui;

import com.garsatro.ors.view.activity.ActivityCash;
import com.garsatro.ors.view.widgets.TitleBar;

public class CashBackListener extends TitleBar.TitleBarListener{

    public final ActivityCash activity;

    public CashBackListener(ActivityCash cash) {
        this.activity = cash;
    }

    @Override
    public void onBackClick() {
        this.activity.finish();
    }
}
