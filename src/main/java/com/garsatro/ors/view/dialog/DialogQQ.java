/*
 * Customer-service dialog. When the service config is enabled and has a code, show builds the body
 * from the configured title and code, shows or hides the group link, loads a native ad sized to
 * the screen, and locks the dialog for the configured delay with a countdown on the close label.
 * Otherwise it only sets the fixed close label and starts no countdown. The submit button copies
 * serviceCode, the group link copies the group code and opens the group through AppUtils.openQq,
 * and the close label dismisses the dialog.
 */
package com.garsatro.ors.view.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.client.SoundClickListener;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.StatusBarUtils;

import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.ad.view.NativeView;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.ServiceConfig;
import com.garsatro.ors.view.widgets.CountdownTextView;

import java.util.Locale;

public class DialogQQ extends DialogBase implements CountdownTextView.CountdownListener {

    /**
     * The code copied by the submit button, assigned only when show takes the enabled path.
     */
    public String serviceCode;

    public DialogQQ(Context context) {
        super(context, 0);
        setContentView(R.layout.dialog_qq);
    }

    @Override
    public void show() {
        super.show();
        final ServiceConfig serviceConfig = ConfigManager.getInstance().getServiceConfig();
        final CountdownTextView countdownTextView = findViewById(R.id.dialogClose);
        countdownTextView.setOnCountdownListener(this);

        // A missing config, a disabled service or an empty code each take the short path: no
        // countdown starts, so the label stays fixed and the cancel flags are left as they were.
        if (null == serviceConfig || !serviceConfig.isEnable() || TextUtils.isEmpty(serviceConfig.getCode())) {

            countdownTextView.setText("关闭");

        } else {

            final TextView dialogContent = findViewById(R.id.dialogContent);

            // String.valueOf keeps a null title from throwing; instead the text null appears
            // before the code.
            final StringBuilder contentText = new StringBuilder(String.valueOf(serviceConfig.getTitle()));
            contentText.append(serviceConfig.getCode());
            dialogContent.setText(contentText.toString());

            TextView qqGroup = findViewById(R.id.dialogGroup);
            qqGroup.setVisibility(serviceConfig.isQqGroupEnable() ? View.VISIBLE : View.GONE);

            String htmlText = serviceConfig.getQqGroupTitle();
            // The overload that takes flags exists from API 24, so older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                qqGroup.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                qqGroup.setText(Html.fromHtml(htmlText));
            }

            Json config = AppUtils.getConfig();

            final TextView dialogTitle = findViewById(R.id.dialogTitle);
            dialogTitle.getPaint().setFakeBoldText(true);
            dialogTitle.setText(config.getServiceTitle());

            final TextView buttonText = findViewById(R.id.submit);
            buttonText.setText(config.getServiceBtn());

            serviceCode = serviceConfig.getCode();

            setCancelable(false);
            setCanceledOnTouchOutside(false);

            final NativeView expressView = findViewById(R.id.express);
            // Ad width is the screen's shorter side minus 52dp; for example, a 1080 px side with
            // dp2px(52) giving 156 px leaves 924 px.
            expressView.loadAd(StatusBarUtils.getScreenMinSize() - StatusBarUtils.dp2px(52.0F), 0);


            // Back presses and outside taps stay blocked until this countdown finishes and
            // onFinish2 re-enables them.
            countdownTextView.startCountdown(serviceConfig.getDelayClose());

        }

    }

    @Override
    public void onTick2(AppCompatTextView view, long millisUntilFinished) {
        // Rounds up to whole seconds: 2500 ms left shows 3s and 999 ms shows 1s, so for
        // non-negative times the label never reads 0s while ticking.
        view.setText(String.format(Locale.CHINA, "关闭%ds", (millisUntilFinished + 1000) / 1000));

    }

    @Override
    public void onFinish2(AppCompatTextView view) {

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        view.setText("关闭");
    }

    @Override
    public void onClick2(AppCompatTextView view) {
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFullScreenWindow();

        View.OnClickListener listener = new SoundClickListener() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.dialogClose:
                        dismiss();
                        break;
                    case R.id.dialogGroup: {
                        // Re-reads the config on each tap instead of keeping the one from show.
                        final ServiceConfig serviceConfig = ConfigManager.getInstance().getServiceConfig();
                        // The toast appears only when the copy reports success, but the group is
                        // opened either way.
                        if (AppUtils.copyToClipboard(getContext(), serviceConfig.getQqGroupCode())) {
                            AppCache.showToast(AppUtils.getConfig().getServiceTipsGroup(), Toast.LENGTH_SHORT);
                        }

                        AppUtils.openQq(getContext(), serviceConfig.getQqGroup());

                    }
                    break;
                    case R.id.submit: {
                        if (AppUtils.copyToClipboard(getContext(), serviceCode)) {
                            AppCache.showToast(AppUtils.getConfig().getServiceTips(), Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                }
            }
        };

        findViewById(R.id.dialogClose).setOnClickListener(listener);
        findViewById(R.id.submit).setOnClickListener(listener);
        findViewById(R.id.dialogGroup).setOnClickListener(listener);
    }
}
