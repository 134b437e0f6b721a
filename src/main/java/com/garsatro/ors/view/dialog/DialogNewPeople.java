/*
 * Newbie reward dialog: show fills in the configured newbie amount and cash unit, plays a sound,
 * and keeps the dialog uncancelable until a three-second countdown on the cancel label ends.
 * Tapping the receive button is routed to onTouchClick, which requests the reward through
 * DialogRewardBase and saves its reward text. The window is marked secure, so its contents are
 * kept out of screenshots and non-secure displays.
 */
package com.garsatro.ors.view.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.client.SoundClickListener;
import app.client.SoundManager;
import app.util.AppUtils;
import app.util.ConfigManager;

import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.RewardConfig;
import com.garsatro.ors.entity.UserAssets;
import com.garsatro.ors.view.widgets.CountdownTextView;
import com.garsatro.ors.view.widgets.TouchView;

public class DialogNewPeople extends DialogRewardBase implements TouchView.OnTouchClickListener, CountdownTextView.CountdownListener {

    /**
     * The receive button calls onTouchClick with a zero press duration and no flag, the same entry
     * point a touch view would use.
     */
    public SoundClickListener clickListener = new SoundClickListener(true) {
        @Override
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.newCancel:
                    dismiss();
                    break;
                case R.id.btnReceive:
                    onTouchClick(0, false);
                    break;
            }
        }
    };

    public DialogNewPeople(Context context) {
        super(context);
        setContentView(R.layout.dialog_new_people);
        initFullScreenWindow();
    }


    /**
     * Only passes through to DialogRewardBase, so delivered assets get its default handling.
     */
    @Override
    public void deliverAssets(UserAssets assets) {
        super.deliverAssets(assets);
    }

    @Override
    public void onTouchClick(int pressDuration, boolean flagged) {
        SoundManager.getInstance().playEffect(R.raw.open);

        // The third argument is the inverse of the newbie config's play-video flag, so it is true
        // when that flag is false.
        requestReward(pressDuration, flagged, !ConfigManager.getInstance().getNewPeopleConfig().isHasPlayVideo());

        AppCache.saveRewardText(getRewardText());
    }


    @Override
    public void show() {

        super.show();

        // These fields, inherited from DialogRewardBase, are set here before setupViews runs at
        // the end of show.
        showExpress = false;
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        rewardType = 4;

        final RewardConfig rewardConfig = ConfigManager.getInstance().getRewardConfig();
        final double newbieHB = rewardConfig.getNewbieHB();

        final TextView boxCoin = findViewById(R.id.boxCoin);
        // The amount is printed with Java double formatting, so a value of 1 shows as 1.0.
        boxCoin.setText("" + newbieHB);
        final TextView coinUnit = findViewById(R.id.boxCoinUnit);
        coinUnit.setText(AppUtils.getConfig().getCashUnit());

        SoundManager.getInstance().playEffect(R.raw.hb);

        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Json config = AppUtils.getConfig();

        final TextView boxTips = findViewById(R.id.boxTipsWX);
        boxTips.setText(config.getBoxTips());

        final CountdownTextView countdownTextView = findViewById(R.id.newCancel);
        countdownTextView.setText(config.getNewCancel());
        countdownTextView.setOnCountdownListener(this);
        // After three seconds, onFinish2 allows back-press and outside-tap cancel.
        countdownTextView.startCountdown(3);

        findViewById(R.id.btnReceive).setOnClickListener(clickListener);
    }

    @Override
    public void onTick2(AppCompatTextView view, long millisUntilFinished) {

    }

    @Override
    public void onFinish2(AppCompatTextView view) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick2(AppCompatTextView view) {
        dismiss();
    }
}
