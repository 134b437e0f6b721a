/*
 * Receives a risk check result as a flag and a type. A flagged device gets an error in the video
 * dialog; otherwise the dialog goes on to report its status.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.util.Pair;

import app.network.callback.ResultCallback;
import app.risk.RiskChecker;

import com.garsatro.ors.view.dialog.DialogVideoBase;

public class RiskCheckCallback implements ResultCallback<Pair<Boolean, Integer>> {
    public final DialogVideoBase dialog;

    public RiskCheckCallback(DialogVideoBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgress(Object... args) {

    }

    @Override
    public void onSuccess(Pair<Boolean, Integer> result) {
        if (result.first) {
            int type = result.second;
            // A message held by the checker takes precedence over the generic description for the
            // type, and a fixed suffix is appended.
            dialog.showLoadingError((TextUtils.isEmpty(RiskChecker.getInstance().message) ?
                    RiskChecker.getInstance().getFraudDescription(type) : RiskChecker.getInstance().message) + ",请先处理！", 0);
        } else {
            DialogVideoBase.reportStatus(dialog);
        }
    }

    @Override
    public void onFailed(int code, String message) {
        // A failed check does not block; it proceeds the same way as an unflagged result.
        DialogVideoBase.reportStatus(dialog);
    }
}
