/*
 * Reward result dialog that can offer to double the red-packet reward. showReward displays the
 * starting red-packet and coin amounts, decides whether to offer the double button, and starts a
 * countdown on the cancel label. Until that countdown ends, the dialog stays uncancelable and the
 * receive touch view stays disabled. A press on the receive touch view requests the reward through
 * DialogRewardBase. When assets are delivered, deliverAssets adds them to the running totals,
 * hides the receive and double controls, and loads an interstitial ad.
 */
package com.garsatro.ors.view.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ads.view.InterstitialController;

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

import java.util.Locale;
import java.util.Random;

public class DialogReward extends DialogRewardBase implements TouchView.OnTouchClickListener, CountdownTextView.CountdownListener {

    /**
     * Running totals shown on screen: showReward resets them from the incoming assets, and each
     * deliverAssets call increases them.
     */
    public int redpackAmount;
    public int coinAmount;

    public DialogReward(Context context) {
        super(context);
        setContentView(R.layout.dialog_reward);
        setWindowDim(0.5f);

    }

    @Override
    public void onTouchClick(int pressDuration, boolean flagged) {
        SoundManager.getInstance().playEffect(R.raw.open);
        // Unlike the newbie dialog, this always passes false as the third argument.
        requestReward(pressDuration, flagged, false);

        AppCache.saveRewardText(getRewardText());
    }

    @Override
    public void deliverAssets(UserAssets assets) {

        SoundManager.getInstance().playEffect(R.raw.coin);

        final View boxReceive = findViewById(R.id.boxBtnReceive);
        boxReceive.setVisibility(View.GONE);

        final View boxDouble = findViewById(R.id.boxDouble);
        boxDouble.setVisibility(View.GONE);

        final CountdownTextView boxCancel = findViewById(R.id.boxCancel);
        // Same background the no-double branch of showReward uses, so after delivery the cancel
        // button looks the same either way.
        boxCancel.setBackgroundResource(R.mipmap.reward_btn_1);

        // For example, showReward with 10 red packets followed by a delivery of 10 more shows +20,
        // while a null delivery leaves the totals and text unchanged.
        if (null != assets) {
            final StringBuilder rewardAmount = new StringBuilder();
            final int rewardRedpack = AppUtils.parseInt(assets.getReward_redpack());
            redpackAmount += rewardRedpack;
            final int rewardCoin = AppUtils.parseInt(assets.getReward_coin());
            coinAmount += rewardCoin;

            rewardAmount.append("+").append(redpackAmount);
            final TextView boxCoin = findViewById(R.id.boxCoin);
            boxCoin.setText(rewardAmount.toString());

            rewardAmount.setLength(0);
            rewardAmount.append("+").append(coinAmount);
            final TextView boxGold = findViewById(R.id.boxGold);
            boxGold.setText(rewardAmount.toString());
        }

        InterstitialController interstitialController = new InterstitialController();
        interstitialController.loadAndShow(getActivity(), 500, null);
    }

    public void showReward(UserAssets assets) {
        super.show();

        // These fields, inherited from DialogRewardBase, are set here before setupViews runs at
        // the end of showReward.
        showExpress = true;
        rewardType = 3;

        if (null != assets) {
            redpackAmount = AppUtils.parseInt(assets.getReward_redpack());
            coinAmount = AppUtils.parseInt(assets.getReward_coin());

            final StringBuilder rewardAmount = new StringBuilder();

            rewardAmount.append("+").append(redpackAmount);
            final TextView boxCoin = findViewById(R.id.boxCoin);
            boxCoin.setText(rewardAmount.toString());

            rewardAmount.setLength(0);
            rewardAmount.append("+").append(coinAmount);
            final TextView boxGold = findViewById(R.id.boxGold);
            boxGold.setText(rewardAmount.toString());
        }

        SoundManager.getInstance().playEffect(R.raw.coin);

        // A null assets object counts as not skipping ads.
        final boolean newUserSkipAd = null != assets && assets.isNewUserSkipAd();
        final RewardConfig rewardConfig = ConfigManager.getInstance().getRewardConfig();
        final TouchView boxReceive = findViewById(R.id.boxBtnReceive);
        boxReceive.setOnTouchClickListener(this);
        boxReceive.setTouchEnable(false);
        boxReceive.setSelected(false);

        boolean redpackDouble = false;
        final Random openRank = new Random();
        // nextInt(1001) gives 0 to 1000, and with ratio 0, ranking is true for 501 through 1000,
        // which is 500 of the 1001 outcomes, just under half.
        final int rank = openRank.nextInt(1001);
        final int ratio = 0;
        final boolean ranking = (rank + ratio) > 500;
        // The previous decision is kept in AppCache, so outside the new-user case a double offer
        // is never made twice in a row.
        final boolean lastRanking = AppCache.getBoolean("lastDoubling");

        // With doubling turned off in config, redpackDouble stays false and lastDoubling is
        // written as false.
        if (rewardConfig.isRewardDoubling()) {

            // 新用户跳过广告时加倍，否则随机值大于500且上次未加倍时才加倍
            if (newUserSkipAd || (ranking && !lastRanking)) {
                redpackDouble = true;
            }
        }

        // Both branches write lastDoubling, so it always reflects the latest showReward.
        if (redpackDouble) {
            AppCache.putBoolean("lastDoubling", true);
            boxReceive.setVisibility(View.VISIBLE);

            final View boxDouble = findViewById(R.id.boxDouble);
            boxDouble.setVisibility(View.VISIBLE);
        } else {
            AppCache.putBoolean("lastDoubling", false);
            boxReceive.setVisibility(View.GONE);

            final View boxDouble = findViewById(R.id.boxDouble);
            boxDouble.setVisibility(View.GONE);

            final CountdownTextView boxCancel = findViewById(R.id.boxCancel);
            boxCancel.setBackgroundResource(R.mipmap.reward_btn_1);
        }

        final CountdownTextView boxCancel = findViewById(R.id.boxCancel);
        boxCancel.setText(AppUtils.getConfig().getAnswerGet());
        boxCancel.getPaint().setFakeBoldText(true);
        boxCancel.setOnCountdownListener(this);

        // onFinish2 enables the receive touch view and back-press cancel when this countdown ends.
        boxCancel.startCountdown(ConfigManager.getInstance().getCountdownConfig().getReceiveCountdown());

        setupViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onTick2(AppCompatTextView view, long millisUntilFinished) {
        // Appends a seconds field to the configured label; with 4200 ms left it shows the label
        // followed by 5s.
        final String receive = AppUtils.getConfig().getAnswerGet() + " %ds";
        view.setText(String.format(Locale.CHINA, receive, (millisUntilFinished + 1000) / 1000));
    }

    @Override
    public void onFinish2(AppCompatTextView view) {
        view.setText(AppUtils.getConfig().getAnswerGet());
        // Only back-press cancel is re-enabled, while outside taps stay blocked because onCreate
        // turned them off.
        setCancelable(true);
        final TouchView boxReceive = findViewById(R.id.boxBtnReceive);
        boxReceive.setTouchEnable(true);
        boxReceive.setSelected(true);
    }

    @Override
    public void onClick2(AppCompatTextView view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Json config = AppUtils.getConfig();

        final TextView boxReceive = findViewById(R.id.boxReceive);
        boxReceive.getPaint().setFakeBoldText(true);
        boxReceive.setText(config.getRewardReceive());

        final TextView boxTips = findViewById(R.id.boxTips);
        boxTips.setText(config.getBoxTips());
    }
}
