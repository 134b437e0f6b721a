/*
 * Bottom-anchored, full-width dialog that the user cannot cancel. onCreate fills its title,
 * description and submit label from the app config and looks up the AdnSelectorView.
 */
package com.garsatro.ors.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.AppUtils;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.widgets.AdnSelectorView;

public class DialogAdn extends DialogBase {

    protected DialogAdn() {
        super(null, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor an outside tap closes this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The attributes are edited in place: full screen width, height wrapped to the content,
        // anchored to the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        Json config = AppUtils.getConfig();
        ((TextView) findViewById(R.id.dialogTitle)).setText(config.getAdnTitle());
        ((TextView) findViewById(R.id.dialogDesc)).setText(AppUtils.fromHtml(config.getAdnDesc()));
        ((TextView) findViewById(R.id.submit)).setText(config.getAdnSubmit());

        AdnSelectorView adnAll = findViewById(R.id.adnAll);
        throw null;
    }
}
