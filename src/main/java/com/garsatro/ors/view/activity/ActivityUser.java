/*
 * Builds the user profile screen: name, ids, balances, menu entries and a native ad. Several parts
 * are hidden while the task feature is visible. All button taps go through one SoundClickListener,
 * which switches on view id to open other screens, start an update check or log out. The activity
 * is also the ResultCallback for GameApi.update. onProgress shows a loading dialog, and onSuccess
 * passes an available Version to ActivityUpdate as JSON in the "version" extra, the form that
 * screen's applyVersion parses.
 */
package com.garsatro.ors.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.api.GameApi;
import app.client.SoundClickListener;
import app.client.UserSession;
import app.network.callback.ResultCallback;
import app.ui.LoadingBaseActivity;
import app.ui.UserBackListener;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DeviceInfo;
import app.util.StatusBarUtils;
import lib.json.parser.JsonUtils;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.Answer;
import com.garsatro.ors.ad.view.NativeView;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.Version;
import com.garsatro.ors.view.widgets.ItemMenuView;
import com.garsatro.ors.view.widgets.TitleBar;

public class ActivityUser extends LoadingBaseActivity implements ResultCallback {

    public NativeView nativeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        StatusBarUtils.setStatusBarLightMode(ActivityUser.this, true);

        TitleBar titleBar = this.findViewById(R.id.titleBar);
        // The subtitle shows the channel from DeviceInfo after a fixed label.
        titleBar.setSubTitle("渠道：" + DeviceInfo.getChannel());
        titleBar.setTitleBarListener(new UserBackListener(this));

        final Json config = AppUtils.getConfig();

        TextView nickname = findViewById(R.id.nickname);
        final UserSession userSession = UserSession.getInstance();
        // An empty session nickname is filled from the cached value and written back to the
        // session, so later readers of the session see it too.
        if(TextUtils.isEmpty(userSession.nickname)){
            userSession.nickname = AppCache.getString("nickname");
        }
        nickname.setText(userSession.nickname);

        TextView userId = findViewById(R.id.userId);
        // The config user-info text is a format pattern that takes the invite code, then the user
        // id. The result is parsed as HTML.
        userId.setText(AppUtils.fromHtml(String.format(config.getUserInfo(), UserSession.getInstance().inviteCode, UserSession.getInstance().getUserId())));

        ((TextView)this.findViewById(R.id.unit1)).setText(AppUtils.getConfig().getCashUnit());
        ((TextView)this.findViewById(R.id.unit2)).setText(AppUtils.getConfig().getCashUnit());

        // When the task feature is visible, the assets block and the bind entry are hidden;
        // otherwise both show.
        boolean taskVisible = ConfigManager.getInstance().isTaskVisible();
        findViewById(R.id.userAssets).setVisibility(taskVisible ? View.GONE : View.VISIBLE);


        TextView withdraw = this.findViewById(R.id.withdraw);
        withdraw.setText(AppUtils.getConfig().getUserWithdraw());
        withdraw.setOnClickListener(clickListener);

        TextView withdraw2 = this.findViewById(R.id.withdraw2);
        withdraw2.setText(AppUtils.getConfig().getUserWithdraw());
        withdraw2.setOnClickListener(clickListener);

        findViewById(R.id.linkCopy).setOnClickListener(clickListener);


        AppCache.loadAvatar(this.findViewById(R.id.avatar), UserSession.getInstance().getAvatar());

        ItemMenuView itemInput = this.findViewById(R.id.itemInput);
        ItemMenuView itemShare = this.findViewById(R.id.itemShare);
        ItemMenuView itemFeedback = this.findViewById(R.id.itemFeedback);
        ItemMenuView itemUpdate = this.findViewById(R.id.itemUpdate);

        itemInput.setItemTitle(config.getUserBind());
        itemShare.setItemTitle(config.getUserShare());
        itemFeedback.setItemTitle(config.getUserFeedback());
        itemUpdate.setItemTitle(config.getUserUpdate());

        itemInput.setOnClickListener(clickListener);
        itemShare.setOnClickListener(clickListener);
        itemFeedback.setOnClickListener(clickListener);
        itemUpdate.setOnClickListener(clickListener);

        itemInput.setVisibility(taskVisible ? View.GONE : View.VISIBLE);
        // Same rule as the line above, written the other way round: the share entry shows only
        // while tasks are hidden.
        itemShare.setVisibility(!taskVisible ? View.VISIBLE : View.GONE);


        TextView logout = findViewById(R.id.btnLogout);
        logout.setText(AppUtils.getConfig().getUserLogout());
        logout.setOnClickListener(clickListener);


        nativeView = findViewById(R.id.express);
        // The ad is sized to the shorter side of the screen.
        nativeView.loadAd(StatusBarUtils.getScreenMinSize(), 0);
    }


    public SoundClickListener clickListener = new SoundClickListener(true){
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {

                case R.id.withdraw:
                case R.id.withdraw2:
                    ActivityUser.this.startActivity(new Intent(ActivityUser.this.getContext(), ActivityCash.class));
                    break;

                case R.id.linkCopy:
                    // The toast appears only when the copy reports success.
                    if (AppUtils.copyToClipboard(ActivityUser.this.getContext(), UserSession.getInstance().getUserId())) {
                        AppCache.showToast(AppUtils.getConfig().getId_copy(), Toast.LENGTH_SHORT);
                    }
                    break;

                case R.id.itemInput:
                    Intent bindShare = new Intent(ActivityUser.this.getContext(), ActivityShare.class);
                    // The bind entry opens the same share screen with bind set to true; the share
                    // entry opens it with no extra.
                    bindShare.putExtra("bind", true);
                    ActivityUser.this.startActivity(bindShare);
                    break;

                case R.id.itemShare:
                    ActivityUser.this.startActivity(new Intent(ActivityUser.this.getContext(), ActivityShare.class));
                    break;

                case R.id.itemFeedback:
                    ActivityUser.this.startActivity(new Intent(ActivityUser.this.getContext(), ActivityComplain.class));
                    break;

                case R.id.itemUpdate:
                    // Starts the update check. Its results come back through this activity's
                    // ResultCallback methods.
                    GameApi.update(ActivityUser.this);
                    break;
                case R.id.btnLogout:
                    // All tracked activities are closed first. Login is then started from the app
                    // context, which needs NEW_TASK because that context is not an activity.
                    ConfigManager.getInstance().finishAll();
                    Context context = Answer.instance.getContext();
                    Intent intent = new Intent(context, ActivityLogin.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        TextView textView = this.findViewById(R.id.cashMoney);
        // Balances are read from the session again on every resume, so changes made while another
        // screen was open show on return.
        textView.setText("" + UserSession.getInstance().redpackRmb);

        textView = this.findViewById(R.id.coinMoney);
        textView.setText("" + UserSession.getInstance().coinRmb);
    }

    @Override
    public void onSuccess(Object result) {
        Version version = (Version) result;
        dismissLoading();
        // The loading dialog is dismissed before the finishing check, so it is closed either way.
        // If the screen is closing, no update screen is opened over it.
        if (isFinishing()) {
            return;
        }
        // When no update is needed, nothing is shown beyond dismissing the loading dialog.
        if (version.isUpdate()) {
            Intent intent = new Intent(ActivityUser.this, ActivityUpdate.class);
            intent.putExtra("version", JsonUtils.toJson(version));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUser.this.startActivity(intent);
        }
    }

    @Override
    public void onFailed(int code, String message) {
        dismissLoading();
        AppCache.showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onProgress(Object... data) {
        // Progress only shows the loading dialog; any data passed in is ignored.
        showLoading(AppUtils.getConfig().getUserUpdateLoading());
    }


}
