/*
 * Shows a blocking error dialog with a bold title, an HTML body whose links can be tapped, and a
 * single button that only dismisses it. Callers use showError to get the configured button label,
 * or showErrorWithButton to supply their own. Both call show before filling the views, so onCreate
 * has already set up the window and the button listener.
 */
package com.garsatro.ors.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;

import com.division.identify.R;

public class DialogError extends DialogBase {
    /**
     * Holds rawError as given, or an empty string when it is null or empty, and is replaced on
     * each show.
     */
    public String errorContent;

    public DialogError(Context context) {
        super(context, 0);
        setContentView(R.layout.dialog_error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFullScreenWindow();

        // The only way out is the submit button, because back presses and outside taps are both
        // ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showError(String error, String rawError) {
        showErrorWithButton(error, rawError, AppUtils.getConfig().getErrorDialogSub());
    }

    public void showErrorWithButton(String error, String rawError, String buttonName) {
        super.show();

        errorContent = TextUtils.isEmpty(rawError) ? "" : rawError;

        final TextView dialogTitle = findViewById(R.id.dialogTitle);
        dialogTitle.getPaint().setFakeBoldText(true);
        dialogTitle.setText(error);

        final TextView dialogContent = findViewById(R.id.dialogContent);
        dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        dialogContent.setText(AppUtils.fromHtml(rawError));

        final TextView buttonText = findViewById(R.id.submit);
        buttonText.setText(buttonName);

    }

}
