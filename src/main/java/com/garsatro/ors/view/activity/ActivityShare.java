/*
 * Builds the invite-and-share screen. Static texts come from AppUtils.getConfig(), while the
 * reward amount, the bound inviter, the invited members and the share tasks come from
 * GameApi.getShareData, whose result reaches this activity as its ResultCallback. onSuccess
 * chooses between showing the bound inviter and showing the invite-code input, and the "bind"
 * intent extra makes that choice also raise a toast or open the keyboard once. Button taps go
 * through one SoundClickListener, which opens the share-platform or cash screen or submits an
 * entered code through GameApi.inviteUser. An interstitial ad is loaded on creation and again
 * after the first data arrives.
 */
package com.garsatro.ors.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.AppCache;
import lib.json.parser.JsonUtils;
import ads.view.InterstitialController;
import app.api.GameApi;
import app.client.ItemClickListener;
import app.client.SoundClickListener;
import app.network.callback.ResultCallback;
import app.ui.LoadingBaseActivity;
import app.ui.ShareBackListener;
import app.ui.ShareBindCallback;
import app.ui.ShareTaskClickListener;
import app.ui.adapter.ShareTaskAdapter;
import app.ui.adapter.ShareUserAdapter;
import app.util.AppUtils;
import app.util.SoftKeyboardWatcher;
import app.util.StatusBarUtils;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.MembersBean;
import com.garsatro.ors.entity.ShareData;
import com.garsatro.ors.entity.ShareResult;
import com.garsatro.ors.entity.ShareUser;
import com.garsatro.ors.view.widgets.LoadingView;
import com.garsatro.ors.view.widgets.StepView;
import com.garsatro.ors.view.widgets.TitleBar;

import java.util.List;

public class ActivityShare extends LoadingBaseActivity implements ResultCallback, SoftKeyboardWatcher.SoftKeyboardCallback, ItemClickListener, LoadingView.OnRefreshListener {

    /**
     * Latest share data from onSuccess. It is null until the first load succeeds, and while it is
     * null the share buttons show the not-supported toast instead of opening the share screen.
     */
    public ShareData shareData;
    //是否手动输入绑定
    public boolean isBindMode;
    public ShareUserAdapter memberAdapter;
    public ShareTaskAdapter taskAdapter;
    public LoadingView loadingView;
    public boolean initialLoadDone = false; // Set once the first share data has been shown

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Json config = AppUtils.getConfig();
        final Context context = getContext();

        Intent intent = getIntent();
        // Read once here; onSuccess clears it after acting on it, so later reloads do not repeat
        // the toast or the keyboard.
        isBindMode = intent.getBooleanExtra("bind", false);

        //设置状态栏
        StatusBarUtils.setStatusBarLightMode(this, true);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setSubTitle(config.getShareSubTitle());
        titleBar.setTitleBarListener(new ShareBackListener(this));

        TextView shareUnit = findViewById(R.id.shareUnit);
        shareUnit.getPaint().setFakeBoldText(true);
        shareUnit.setText(config.getCashUnit());
        TextView shareTitle = findViewById(R.id.shareTitle);
        shareTitle.setText(AppUtils.fromHtml(config.getShareTitle()));
        TextView btn_share1 = findViewById(R.id.share1);
        btn_share1.setText(config.getShareInviteBtn());
        TextView btn_share2 = findViewById(R.id.btn_share2);
        btn_share2.setText(config.getShareInviteNow());
        TextView btn_share3 = findViewById(R.id.withdraw);
        btn_share3.setText(config.getUserWithdraw());

        ((TextView) findViewById(R.id.shareSubTitle)).setText(config.getShareSubTitle2());
        ((TextView) findViewById(R.id.shareFriendsSubTitle)).setText(config.getShareRewardSubTitle());
        ((TextView) findViewById(R.id.shareTips)).setText(config.getShareTips());
        ((TextView) findViewById(R.id.shareUserSubTitle)).setText(config.getShareUserTitle());

        ((StepView) findViewById(R.id.shareStep1)).setStep(1, config.getShareRuleStep1Title(), config.getShareRuleStep1());
        ((StepView) findViewById(R.id.shareStep2)).setStep(2, config.getShareRuleStep2Title(), config.getShareRuleStep2());
        ((StepView) findViewById(R.id.shareStep3)).setStep(3, config.getShareRuleStep3Title(), config.getShareRuleStep3());

        ((EditText) findViewById(R.id.etInput)).setHint(config.getShareInput());

        TextView shareUserTitle = findViewById(R.id.shareUserTitle);
        shareUserTitle.getPaint().setFakeBoldText(true);
        shareUserTitle.setText(config.getShareSubTitleUser());

        TextView cashTipsTitle = findViewById(R.id.cashTipsTitle);
        cashTipsTitle.getPaint().setFakeBoldText(true);
        cashTipsTitle.setText(config.getShareSubTitleFriend());

        TextView shareFriendsTitle = findViewById(R.id.shareFriendsTitle);
        shareFriendsTitle.getPaint().setFakeBoldText(true);
        shareFriendsTitle.setText(config.getShareSubTitleReward());

        TextView shareRuleTitle = findViewById(R.id.shareRuleTitle);
        shareRuleTitle.getPaint().setFakeBoldText(true);
        shareRuleTitle.setText(config.getShareSubTitleStep());

        // These five views and shareBind below all use clickListener, which tells them apart by
        // view id; shareInfo, share1 and btn_share2 lead to the same share action.
        findViewById(R.id.shareInfo).setOnClickListener(clickListener);
        btn_share1.setOnClickListener(clickListener);
        btn_share2.setOnClickListener(clickListener);
        btn_share3.setOnClickListener(clickListener);
        findViewById(R.id.btnInput).setOnClickListener(clickListener);

        TextView shareBind = findViewById(R.id.shareBind);
        shareBind.getPaint().setFakeBoldText(true);
        shareBind.setOnClickListener(clickListener);

        RecyclerView userList = findViewById(R.id.recycler_view_user);
        userList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The activity is passed in here, and its onItemClick casts each clicked item to
        // MembersBean.
        memberAdapter = new ShareUserAdapter(this);
        userList.setNestedScrollingEnabled(false);
        userList.setAdapter(memberAdapter);

        RecyclerView taskList = findViewById(R.id.recycler_view_task);
        taskList.setNestedScrollingEnabled(false);
        taskList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        taskAdapter = new ShareTaskAdapter(new ShareTaskClickListener(this));
        taskList.setAdapter(taskAdapter);

        new SoftKeyboardWatcher(this).callback = this;
        loadingView = findViewById(R.id.loading);
        loadingView.setOnRefreshListener(this);
        // Shown before the first request; onProgress and onFailed keep it visible, and only
        // onSuccess hides it again.
        loadingView.setVisibility(View.VISIBLE);
        GameApi.getShareData(this);

        // Load the first ad shortly after this page becomes visible
        InterstitialController interstitialController = new InterstitialController();
        interstitialController.loadAndShow(ActivityShare.this, 500L, null); // 0.5s delay after page load
    }

    @Override
    public void onDestroy() {
        new SoftKeyboardWatcher(this).callback = null;
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object data) {
        ShareData result = (ShareData) data;
        if (loadingView != null) {
            loadingView.resetState();
            loadingView.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.shareMoney)).setText(result.getFirst_reward_money());
        TextView shareTitle = findViewById(R.id.shareTitle);
        // The configured title is used as a format string, and the first reward amount fills its
        // placeholder, replacing the unformatted title set in onCreate.
        shareTitle.setText(AppUtils.fromHtml(String.format(AppUtils.getConfig().getShareTitle(), result.getFirst_reward_money())));
        shareData = result;
        ShareUser shareUser = result.getShare_user();
        // A missing inviter or an id of 0 both count as unbound, so the code input panel is shown
        // instead of the inviter card.
        if (shareUser != null && shareUser.getId() != 0) {
            findViewById(R.id.shareInput).setVisibility(View.GONE);
            findViewById(R.id.shareUser).setVisibility(View.VISIBLE);
            // In bind mode with an inviter already present, the config's bind-fail message is
            // shown, and the flag is cleared so that a reload does not show it again.
            if (isBindMode) {
                isBindMode = false;
                AppCache.showToast(AppUtils.getConfig().getShareBindFail(), Toast.LENGTH_SHORT);
            }
            TextView shareNickname = findViewById(R.id.shareNickname);
            shareNickname.getPaint().setFakeBoldText(true);
            shareNickname.setText(String.format("ID:%s(%s)", shareUser.getId(), shareUser.getNickname()));
            ImageView shareAvatarImg = findViewById(R.id.shareAvatar);
            AppCache.loadImage(shareAvatarImg, shareUser.getAvatar());
        } else {
            findViewById(R.id.shareUser).setVisibility(View.GONE);
            findViewById(R.id.shareInput).setVisibility(View.VISIBLE);
            // In bind mode with no inviter, the keyboard opens on the code field once, and the
            // flag is cleared.
            if (isBindMode) {
                isBindMode = false;
                showInputKeyboard();
            }
        }
        ((TextView) findViewById(R.id.shareMoney)).setText(result.getUser_share_money());
        List<MembersBean> members = result.getShare_members();
        // A null or empty member list shows the empty-state view and clears the adapter by passing
        // null.
        if (members != null && members.size() > 0) {
            findViewById(R.id.status_empty_user).setVisibility(View.GONE);
            findViewById(R.id.recycler_view_user).setVisibility(View.VISIBLE);
            memberAdapter.setList(members);
        } else {
            findViewById(R.id.status_empty_user).setVisibility(View.VISIBLE);
            findViewById(R.id.recycler_view_user).setVisibility(View.GONE);
            memberAdapter.setList(null);
        }
        taskAdapter.setList(result.getShare_task());

        // Load the second interstitial ad shortly after the first data is loaded and displayed
        if (!initialLoadDone) {
            // Setting the flag first means later reloads, from retry or after a member invite, do
            // not load another ad.
            initialLoadDone = true;
            InterstitialController interstitialController = new InterstitialController();
            interstitialController.loadAndShow(ActivityShare.this, 300L, null); // 0.3s delay after initial data load
        }
    }

    public final void showInputKeyboard() {
        EditText editText = findViewById(R.id.etInput);
        // Focus is requested first because the input method opens for the focused field;
        // SHOW_FORCED asks for the keyboard even without an explicit user request.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // Each row click forwards the row's item as a MembersBean to the invite logic.
        onMemberClicked((MembersBean) data);
    }

    @Override
    public void onProgress(Object... params) {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        }
    }

    public void onMemberClicked(MembersBean member) {
        // Only members whose status is the string "1" can be invited; clicks on other rows do
        // nothing. On success the whole share data is fetched again, so statuses and amounts
        // refresh through onSuccess.
        if ("1".equals(member.getStatus())) {
            GameApi.shareInvite(ActivityShare.this.getContext(), member.getUserid(), new ResultCallback() {
                @Override
                public void onProgress(Object... params) {

                }

                @Override
                public void onFailed(int code, String msg) {
                    // Invite failures only raise a toast, and the page is not reloaded.
                    AppCache.showToast(msg, Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(Object data) {
                    ShareResult result = (ShareResult) data;
                    ActivityShare.this.onRefresh();
                }
            });
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (loadingView != null) {
            // Made visible again over the page with the error message; its retry button calls
            // onRefresh.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showError(msg);
        }
    }

    @Override
    public void onRefresh() {
        // Fetches the share data again. The result goes through onSuccess, including the bind-mode
        // checks if isBindMode is still set.
        GameApi.getShareData(this);
    }

    public SoundClickListener clickListener = new SoundClickListener() {

        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.btn_share2:
                case R.id.shareInfo:
                case R.id.share1: //分享
                    // Sharing needs loaded data that reports itself available; the data is passed
                    // to ActivitySharePlatform as JSON under the "share" extra.
                    if (shareData != null && shareData.isAvailable()) {
                        Intent share = new Intent(getContext(), ActivitySharePlatform.class);
                        share.putExtra("share", JsonUtils.toJson(shareData));
                        startActivity(share);
                    } else {
                        AppCache.showToast(AppUtils.getConfig().getShareNotSupport(), Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.btnInput: //邀请码绑定
                    showInputKeyboard();
                    break;
                case R.id.shareBind: //提交绑定
                    EditText editText = findViewById(R.id.etInput);
                    String code = editText.getText().toString();
                    // An empty code stops here with a tip toast. Otherwise the keyboard is hidden
                    // before the bind request, whose result is handled by ShareBindCallback.
                    if (TextUtils.isEmpty(code)) {
                        AppCache.showToast(AppUtils.getConfig().getShareInputTips(), Toast.LENGTH_SHORT);
                        return;
                    }
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
                    GameApi.inviteUser(code, ActivityShare.this.getContext(), new ShareBindCallback(ActivityShare.this));
                    break;
                case R.id.withdraw: //提现
                    startActivity(new Intent(getContext(), ActivityCash.class));
                    break;
            }
        }
    };
}
