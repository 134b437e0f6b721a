/*
 * Serves as the mask's click listener for a GuideDialog, which it keeps in a public final field
 * set once at construction.
 */
package shared.app.core.ui.widget;

import com.garsatro.ors.view.widgets.HollowingView;

/**
 * Click listener of the guide's mask; HollowingView hands each tap to host.onHollowClick.
 */
public class ActivityCallback implements HollowingView.OnViewClickListener {

    public final GuideDialog host;

    public ActivityCallback(GuideDialog host) {
        this.host = host;
    }
}
