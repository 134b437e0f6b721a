/*
 * Full-screen dialog reporting a withdrawal result. onCreate sets up the window and the continue
 * button. showCashResult shows the window, fills in the title, amount, unit and status image, and
 * plays a sound. A tap on the button dismisses the dialog.
 */
package com.garsatro.ors.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.client.SoundManager;
import app.util.AppUtils;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;

public class DialogCash extends DialogBase implements View.OnClickListener {

    public DialogCash(Context context) {
        super(context, 0);
        setContentView(R.layout.dialog_cash);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFullScreenWindow();
        // Outside taps do not close it, but the back key still does, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);

        TextView submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        submit.setText(AppUtils.getConfig().getWithdraw_continue());
    }

    /**
     * When isVerify is true, the verify title and the complain_success image are shown. Otherwise
     * the success title and the ic_wx_login image appear. amount is shown next to the configured
     * unit.
     */
    public void showCashResult(String amount, boolean isVerify) {
        // show runs first, so the first call's onCreate has already set up the window and button
        // before the result is filled in.
        super.show();
        Json config = AppUtils.getConfig();

        String tip = isVerify ? config.getWithdraw_verify() : config.getWithdraw_success();
        TextView title = findViewById(R.id.dialogTitle);
        title.setText(tip);

        TextView coin = findViewById(R.id.cashCoin);
        coin.setText(amount);

        TextView cashUnit = findViewById(R.id.cashCoinUnit);
        cashUnit.setText(AppUtils.getConfig().getCashUnit());

        ImageView status = findViewById(R.id.cashStatus);
        status.setImageResource(isVerify ? R.mipmap.complain_success : R.mipmap.ic_wx_login);

        SoundManager.getInstance().playEffect(R.raw.withdraw);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button uses this listener, so any tap on it closes the dialog.
        dismiss();
    }
}
