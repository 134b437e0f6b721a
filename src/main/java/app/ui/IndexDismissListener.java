/*
 * Dismiss listener that, each time the attached dialog closes, tells the index screen to update
 * its new-user button with true.
 */
package app.ui;

import android.content.DialogInterface;

import com.garsatro.ors.view.activity.ActivityIndex;

public class IndexDismissListener implements DialogInterface.OnDismissListener {

    public final ActivityIndex index;

    public IndexDismissListener(ActivityIndex index) {
        this.index = index;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        index.updateNewPeopleButton(true);
    }

}
