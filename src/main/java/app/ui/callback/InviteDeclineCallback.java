/*
 * Network callback for declining one received invite. Loading is shown during the request, and a
 * confirmed result sets that row's status to false in the invite list. A failure dismisses the
 * loading state and shows the server message as a toast.
 */
package app.ui.callback;

import android.widget.Toast;

import app.network.callback.ResultCallback;
import app.util.AppUtils;
import common.util.AppCache;

import com.garsatro.ors.entity.ShareResult;
import com.garsatro.ors.view.dialog.DialogInviteReceive.DialogInviteReceiveDecline;

public class InviteDeclineCallback implements ResultCallback<ShareResult> {

	public final DialogInviteReceiveDecline owner;
	public final int index;

	public InviteDeclineCallback(DialogInviteReceiveDecline owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onProgress(Object... args) {
		owner.dialog.showLoading(AppUtils.getConfig().getLoading_receive());
	}

	@Override
	public void onSuccess(ShareResult result) {
		owner.dialog.dismissLoading();
		// Unlike accept, no share-data reload follows and only the local row changes; an index no
		// longer in the list is caught and logged.
		if (result.isResult() && owner.dialog.isShowing()) {
			try {
				owner.dialog.inviteAdapter.data.get(index).setStatus(false);
				owner.dialog.inviteAdapter.notifyDataSetChanged();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailed(int code, String message) {
		owner.dialog.dismissLoading();
		AppCache.showToast(message, Toast.LENGTH_SHORT);
	}
}
