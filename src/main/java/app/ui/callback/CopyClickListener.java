/*
 * Click handler that copies the error text held by an error dialog to the clipboard and confirms
 * it with a short toast.
 */
package app.ui.callback;

import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import common.util.AppCache;

import com.garsatro.ors.view.dialog.DialogError;

public class CopyClickListener implements View.OnClickListener {

    public final DialogError dialog;

    public CopyClickListener(DialogError dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The toast appears only when the copy helper reports success; a failed copy stays silent.
        if (AppUtils.copyToClipboard(dialog.getContext(), dialog.errorContent)) {
            AppCache.showToast(AppUtils.getConfig().getCopySuccess(), Toast.LENGTH_SHORT);
        }
    }
}
