/*
 * Runs app startup as a chain of callbacks, ending with a splash ad and navigation. onCreate logs
 * the user out if the app version or channel changed, or if a stored device-id file disagrees with
 * the current id. It then requires the three permissions. Once they are held, the OAID fetch calls
 * onGetOaid, which sets up analytics and requests the game config. onSuccess starts the risk
 * check, and onFailed offers a blocking retry dialog. showSplashAd initialises and loads the
 * splash ad, or skips it. onResult then starts the index or login screen exactly once.
 */
package com.garsatro.ors.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import common.text.StringUtils;
import lib.json.parser.JsonUtils;
import ads.manager.AdManager;
import ads.manager.AdNetworkFilter;
import ads.view.AdResult;
import ads.view.AdStateListener;
import app.ad.view.SplashDismissTask;
import app.api.GameApi;
import app.api.StepSubmitter;
import app.client.UserSession;
import app.keys.AppKeys;
import app.network.callback.ResultCallback;
import app.crypto.Md5Hasher;
import app.crypto.RsaCipher;
import app.ui.LoadingBaseActivity;
import app.ui.SplashCallback;
import app.util.AppUtils;
import app.util.DeviceInfo;
import app.util.FileUtils;
import app.util.OaidFetcher;
import app.util.PermissionHelper;
import app.util.StatusBarUtils;
import app.risk.RiskChecker;
import common.util.AppCache;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.division.identify.R;
import com.garsatro.ors.Answer;
import com.garsatro.ors.ad.view.SplashView;
import com.garsatro.ors.entity.AnswerChannel;
import com.garsatro.ors.entity.GameConfig;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.dialog.DialogError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.File;
import java.util.HashMap;

/**
 * 启动页
 */
public class ActivitySplash extends LoadingBaseActivity implements OnGetOaidListener, ResultCallback, AdStateListener {

    /**
     * Together these guard onResult, so the next screen is started at most once even if more than
     * one result arrives.
     */
    public boolean adFinished;
    public boolean navigated;

    /**
     * All three must be granted before startup continues. The array is also the reference list
     * checked in onRequestPermissionsResult.
     */
    public String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        final TextView textView = findViewById(R.id.splashTips);
        Json config = AppUtils.getConfig();
        textView.setText(config.getSplashTips());
        // 检查是否更新版本或渠道，如果更新，清空用户信息(退出登录)
        final int prevVersion = AppCache.getInt("version");
        final String prevChannel = AppCache.getString("apkChannel");
        final int currentVersion = DeviceInfo.getVersionCode();
        // The channel is resolved only while DeviceInfo.channel is empty. The asset named by key4
        // is decoded, RSA-decrypted and parsed as AnswerChannel, and its agent is kept.
        if (TextUtils.isEmpty(DeviceInfo.channel)) {
            DeviceInfo.channel = JsonUtils.fromJson(RsaCipher.decrypt(DeviceInfo.decodeChannel(
                    AppUtils.readAsset(Answer.instance.getContext(), AppUtils.getConfig().getKey4()))),
                    AnswerChannel.class).getAgent();
        }
        final String currentChannel = DeviceInfo.channel;
        boolean noExistDeviceId = false;
        // The device-id file is compared only when version and channel are unchanged and storage
        // permission is held; a version or channel change forces the reset anyway.
        if (currentVersion == prevVersion && TextUtils.equals(prevChannel, currentChannel)) {
            final Context context = Answer.instance.getContext();
            if (PermissionHelper.getInstance().hasStoragePermissions(context)) {
                final String path = FileUtils.getExternalStoragePath();
                final File file = new File(path, ".devs.txt");
                final String deviceIdString = FileUtils.readTextFile(file);
                final String realDeviceId = Md5Hasher.md5Hex(DeviceInfo.getUniqueId());
                // True only when the file content and the MD5 hex of the unique id are both
                // non-empty and differ. A missing or empty file leaves it false.
                noExistDeviceId = !TextUtils.isEmpty(deviceIdString) && !TextUtils.isEmpty(realDeviceId) && !deviceIdString.equals(realDeviceId);
            }
        }
        // Any of the three conditions clears the session, resets "newPro" to false and stores the
        // current version and channel. That makes the next launch match, so the reset happens once
        // per change.
        if (currentVersion != prevVersion || !TextUtils.equals(prevChannel, currentChannel) || noExistDeviceId) {
            UserSession.getInstance().clear();
            AppCache.putBoolean("newPro", false);
            AppCache.putInt("version", currentVersion);
            AppCache.putString("apkChannel", currentChannel);
        }
        // With the permissions already held, startup goes straight to the OAID fetch. Otherwise
        // request code 1102 is used, and startup resumes in onRequestPermissionsResult.
        if (PermissionHelper.getInstance().hasPermissions(this, permissions)) {
            new OaidFetcher().fetchOaid(getApplicationContext(), this);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1102);
        }
    }

    @Override
    public void onGetOaid(final String oaid) {
        // The oaid argument is not read here. This step sets up analytics with the configured key
        // and channel, submits step "10", then requests the game config with this activity as the
        // ResultCallback.
        UMConfigure.init(getApplicationContext(), AppUtils.getConfig().getKeyUm(), DeviceInfo.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        new StepSubmitter().submitStep("10", "conversion10", null);
        GameApi.getGameConfig(this);
    }

    public void loadConfig() {
        // The risk-check result is delivered to a SplashCallback holding this activity.
        RiskChecker.getInstance().checkAsync(new SplashCallback(this));
    }

    @Override
    public void onProgress(final Object... value) {

    }

    @Override
    public void onSuccess(final Object data) {
        final GameConfig config = (GameConfig) data;
        // Any successful config load moves on to the risk check.
        loadConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissions != null) {
            permissions = null;
        }
    }

    @Override
    public void onFailed(final int code, final String msg) {
        // The dialog ignores back and outside touches. Retry requests the config again, and cancel
        // finishes and kills the process. If building or showing the dialog throws, the app exits
        // instead.
        try {
            // No dialog is shown once the activity is finishing.
            if (isFinishing()) return;
            final AlertDialog dialog = new AlertDialog.Builder(ActivitySplash.this)
                    .setTitle("错误")
                    .setMessage(String.format(AppUtils.getConfig().getSplashError(), msg))
                    .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            GameApi.getGameConfig(ActivitySplash.this);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (final Throwable ignore) {
            AppUtils.exitApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the activity's own permission list rather than the callback arrays. Any
        // permission still denied opens the error dialog, whatever the requestCode.
        if (!PermissionHelper.getInstance().hasPermissions(this, this.permissions)) {
            final DialogError dialogError = new DialogError(this);
            dialogError.setOnDismissListener(new DialogInterface.OnDismissListener() {
                // On dismissal it tries to open the configured settings page for this package. It
                // then exits the app whether or not that launch worked.
                @Override
                public void onDismiss(final DialogInterface dialog) {
                    final Json config = AppUtils.getConfig();
                    try {
                        final Intent intent = new Intent(config.getSettingIntent());
                        final String pkgName = config.getSettingPkg();
                        final String pageName = config.getSettingPage();
                        final ComponentName comp = new ComponentName(pkgName, pageName);
                        intent.setComponent(comp);
                        // The data URI is "package:" followed by this app's package name.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    } catch (final Throwable ignore) {
                    }
                    AppUtils.exitApp();
                }
            });
            final Json config = AppUtils.getConfig();
            dialogError.showErrorWithButton(config.getErrorDialogPermissionTitle(),
                    config.getErrorDialogPermissionContent(),
                    config.getErrorDialogPermissionSub());
        } else {
            new OaidFetcher().fetchOaid(getApplicationContext(), this);
        }
    }

    @Override
    public void onPlayStart() {
    }

    /**
     * The SDK is initialised only when the risk check does not block, the session is ready and the
     * app id string is non-empty. Loading an ad additionally needs a non-empty placement and a
     * logged-in user. In every other case showSplash(false) is called straight away.
     */
    public static void showSplashAd(ActivitySplash splash) {
        Context context = splash.getApplicationContext();
        if (!RiskChecker.getInstance().getBlockState().first && UserSession.getInstance().ready
                && !TextUtils.isEmpty("YOUR_TOPON_APP_ID")) {
            ATSDK.setNetworkLogDebug(false);
            ATSDK.setAdLogoVisible(false);
            ATSDK.init(context, "YOUR_TOPON_APP_ID", AppKeys.toponKey);
            ATSDK.setChannel(DeviceInfo.getChannel());
            ATSDK.start();
            // Network filtering is set up only after the SDK has started. The placement filter is
            // added only when its id string is non-empty.
            AdManager.setFilterNetworkIds(null, true);
            if (!TextUtils.isEmpty("YOUR_TOPON_FILTER_PLACEMENT_ID")) {
                ATSDK.setATAdFilter(new String[]{"YOUR_TOPON_FILTER_PLACEMENT_ID"}, new AdNetworkFilter());
            }
        }

        SplashView splashView = splash.findViewById(R.id.splashView);
        splashView.activity = splash;
        splashView.loaded = false;

        if (!StringUtils.isEmpty("YOUR_TOPON_SPLASH_PLACEMENT_ID")
                && UserSession.getInstance().isLoggedIn() && UserSession.getInstance().ready) {
            if (!RiskChecker.getInstance().getBlockState().first) {
                splashView.splashAd = new ATSplashAd(splashView.getContext(), "YOUR_TOPON_SPLASH_PLACEMENT_ID", splashView);

                HashMap<String, Object> localExtra = new HashMap<>();
                // 开发者设置开屏广告尺寸
                localExtra.put("key_width", StatusBarUtils.getScreenMinSize());
                DisplayMetrics dm = Answer.instance.getResources().getDisplayMetrics();
                // The height is the larger display dimension, so 1080x2340 gives 2340 in portrait
                // or landscape. The width is the screen's smaller size.
                localExtra.put("key_height", dm.widthPixels <= dm.heightPixels ? dm.heightPixels : dm.widthPixels);
                splashView.splashAd.setLocalExtra(localExtra);
                splashView.splashAd.loadAd();
                // A 10-second timeout on the current looper runs SplashDismissTask. The return
                // skips showSplash(false), which is used only on the no-ad path.
                splashView.timeoutHandler = new Handler(Looper.myLooper());
                splashView.timeoutHandler.postDelayed(new SplashDismissTask(splashView), 10000L);
                return;
            }
        }
        splashView.showSplash(false);
    }

    @Override
    public void onResult(AdResult result) {
        // Navigates to the index screen when logged in and to login otherwise, with no transition
        // animation. navigated blocks a second start.
        adFinished = true;
        if (!navigated && adFinished) {
            navigated = true;
            Intent intent;
            if (UserSession.getInstance().isLoggedIn()) {
                intent = new Intent(ActivitySplash.this, ActivityIndex.class);
            } else {
                intent = new Intent(ActivitySplash.this, ActivityLogin.class);
            }
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
