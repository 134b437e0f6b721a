/*
 * The login screen signs the user in with WeChat. onCreate clears the user session and resets the
 * stored "newPro" flag, and the login button sets up the WeChatLogin singleton with the app id and
 * a callback, then sends an auth request. WeChat's answer comes back through
 * WeChatCallback.onResult, which posts the code to the login endpoint. UserDataSubscriber then
 * calls onSuccess, which opens the index screen, or onFailed, which hides loading and shows a
 * toast. Back presses are ignored.
 */
package com.garsatro.ors.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiService;
import app.api.UserDataSubscriber;
import app.client.UserSession;
import app.net.client.ApiHelper;
import app.ui.LoadingBaseActivity;
import app.util.AppUtils;
import app.wechat.WeChatLogin;
import app.wechat.callback.WeChatLoginCallback;
import app.network.callback.ResultCallback;

import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.UserData;
import com.garsatro.ors.view.widgets.LoadingView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ActivityLogin extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {

    public LoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        TextView splashTips = findViewById(R.id.splashTips);
        splashTips.setText(AppUtils.getConfig().getSplashTips());

        findViewById(R.id.loginBtn).setOnClickListener(this);

        loadingView = findViewById(R.id.loading);

        // Each time the login screen opens, the saved session is cleared so data from an earlier
        // user does not carry over.
        UserSession.getInstance().clear();

        AppCache.putBoolean("newPro", false);
    }

    /**
     * Left empty so back cannot leave the login screen without signing in.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {

        // The loading view shows before the request and stays up until onError, onSuccess or
        // onFailed hides it.
        if (null != loadingView) {

            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        }
        WeChatLogin weChatLogin = WeChatLogin.getInstance();
        WeChatLoginCallback callback = new WeChatCallback() {
            @Override
            public void onError(int code, String msg) {

                if (null != loadingView) {

                    loadingView.resetState();
                    loadingView.setVisibility(View.GONE);
                }

                AppCache.showToast(msg, Toast.LENGTH_SHORT);
            }
        };
        // Without an app id and secret no request is made, and the callback gets error 104 with
        // the configured app-id message.
        if (!TextUtils.isEmpty("YOUR_WECHAT_APP_ID") && !TextUtils.isEmpty("YOUR_WECHAT_APP_SECRET")) {
            weChatLogin.listener = callback;
            weChatLogin.appId = "YOUR_WECHAT_APP_ID";
            weChatLogin.wxApi = WXAPIFactory.createWXAPI(Answer.app.getContext(), "YOUR_WECHAT_APP_ID", true);
            weChatLogin.wxApi.registerApp("YOUR_WECHAT_APP_ID");
            String error;
            if (!weChatLogin.wxApi.isWXAppInstalled()) {
                error = AppUtils.getConfig().getLoginErrorApp();
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_answer";
                // A request that was sent returns with loading still shown, since the result
                // arrives later through the callback; a refused request falls through to the login
                // error.
                if (weChatLogin.wxApi.sendReq(req)) {
                    return;
                }
                error = AppUtils.getConfig().getLoginError();
            }
            // Routes the not-installed or send error to weChatLogin, whose listener was set to the
            // callback above.
            weChatLogin.notifyError(0, error);
        } else {
            callback.onError(104, AppUtils.getConfig().getLoginErrorAppId());
        }
    }

    @Override
    public void onSuccess(Object result) {

        // The user data is not read here.
        final UserData userData = (UserData) result;

        openIndex();
    }

    @Override
    public void onProgress(Object... progress) {

    }

    /**
     * Hides loading, opens the index screen and finishes this one so back from the index does not
     * return here; overridePendingTransition(0, 0) switches without an animation.
     */
    public void openIndex() {

        if (null != loadingView) {

            loadingView.resetState();
            loadingView.setVisibility(View.GONE);
        }
        startActivity(new Intent(this, ActivityIndex.class));
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onFailed(int code, String msg) {

        if (null != loadingView) {

            loadingView.resetState();
            loadingView.setVisibility(View.GONE);
        }

        // dismissLoading comes from LoadingBaseActivity and is called along with hiding this
        // screen's own loading view.
        dismissLoading();
        AppCache.showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Gets WeChat's answer from WeChatLogin. Code 0 carries the auth code, which is posted to
     * index/login; UserDataSubscriber stores the session and reports to onSuccess or onFailed.
     */
    public abstract class WeChatCallback implements WeChatLoginCallback {
        public void onResult(int statusCode, String token) {
            if (statusCode != 0) {
                onError(statusCode, AppUtils.getConfig().getLoginErrorAuthorize());
                return;
            }
            // The auth code joins the common request parameters under the "code" key.
            HashMap<String, String> params = ApiHelper.getCommonParams();
            params.put("code", token);
            ApiHelper.createRetrofit()
                    .create(ApiService.class)
                    .login(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserDataSubscriber(ActivityLogin.this));
        }
    }
}
