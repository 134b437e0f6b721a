/*
 * Receives the risk check result on the splash screen. When the client is blocked and a message is
 * stored, users who are not whitelisted also report the device through registerFailDevice. Either
 * way, on success or failure, the splash ad is shown next.
 */
package app.ui;

import android.text.TextUtils;
import android.util.Pair;

import com.garsatro.ors.view.activity.ActivitySplash;

import app.api.ApiService;
import app.api.ObjectResultSubscriber;
import app.client.UserSession;
import app.net.client.ApiHelper;
import app.network.callback.ResultCallback;
import app.risk.RiskChecker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SplashCallback implements ResultCallback<Pair<Boolean, Integer>> {
    public final ActivitySplash splash;

    public SplashCallback(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public void onSuccess(Pair<Boolean, Integer> result) {
        if (result.first) { // 客户端已封禁
            // Reads the message kept by the RiskChecker singleton, which holds the reason of its
            // last block.
            String fraudToUpload = RiskChecker.getInstance().message;
            if (!TextUtils.isEmpty(fraudToUpload) && !UserSession.getInstance().isWhiteListed()) {
                HashMap<String, String> commonParams = ApiHelper.getCommonParams();
                commonParams.put("reason", fraudToUpload);
                // The request does not hold up the splash: its subscriber is given a null
                // argument, and showSplashAd runs right after it is sent.
                ApiHelper.createRetrofit().create(ApiService.class).registerFailDevice(commonParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObjectResultSubscriber(null));
            }
        }
        ActivitySplash.showSplashAd(splash);
    }

    @Override
    public void onFailed(int code, String message) {
        ActivitySplash.showSplashAd(splash);
    }

    @Override
    public void onProgress(Object... value) {

    }
}
