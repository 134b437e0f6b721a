/*
 * Network callback for accepting one received invite. It shows a loading state while the request
 * runs. On success it marks the accepted row in the dialog's user list and reloads the share data.
 * On failure it shows the server message.
 */
package app.ui.callback;

import android.widget.Toast;

import app.api.GameApi;
import app.network.callback.ResultCallback;
import app.util.AppUtils;
import common.util.AppCache;

import com.garsatro.ors.entity.ShareResult;
import com.garsatro.ors.view.dialog.DialogInviteReceive.DialogInviteReceiveAccept;

public class InviteAcceptCallback implements ResultCallback<ShareResult> {

	public final DialogInviteReceiveAccept owner;
	/**
	 * Position of the row in the user adapter's data at the time the request was sent.
	 */
	public final int index;

	public InviteAcceptCallback(DialogInviteReceiveAccept owner, int index) {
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
		// Rows are touched only when the server confirms and the dialog is still on screen. A bad
		// index is caught and logged, and the share data is reloaded in either case.
		if (result.isResult() && owner.dialog.isShowing()) {
			try {
				owner.dialog.userAdapter.data.get(index).setStatus("2");
				owner.dialog.userAdapter.notifyDataSetChanged();
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				GameApi.getShareData(owner.dialog);
			}

		}
	}

	@Override
	public void onFailed(int code, String message) {
		owner.dialog.dismissLoading();
		AppCache.showToast(message, Toast.LENGTH_SHORT);
	}
}
