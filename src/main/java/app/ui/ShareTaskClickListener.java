/*
 * Item click handler for the share task list. It asks the server to finish the clicked task only
 * when the task's status is true, and hands the reply to a ShareResultCallback that refreshes this
 * screen.
 */
package app.ui;

import android.view.View;

import com.garsatro.ors.entity.ShareTask;
import com.garsatro.ors.view.activity.ActivityShare;

import app.api.GameApi;
import app.client.ItemClickListener;

public class ShareTaskClickListener implements ItemClickListener {

    public final ActivityShare activity;

    public ShareTaskClickListener(ActivityShare share) {
        activity = share;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // data must be a ShareTask, or the cast throws.
        ShareTask shareTask = (ShareTask) data;
        if (shareTask.isStatus()) {
            GameApi.finishTask(activity.getContext(),
                    shareTask.getTask_id(),
                    new ShareResultCallback(this));
        }
    }
}
