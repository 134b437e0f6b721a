/*
 * Robolectric tests of the path from the splash screen to the home screen: runtime permissions,
 * config load, WeChat login and the stored session. startSplash() answers the splash's permission
 * request with one grant result for every permission, and answerWeChat() sends back the intent the
 * login started, with WeChat's result extras added, into WXEntryActivity. Other tests cover denied
 * permissions, failed config loads with retry or cancel, a device without a SIM, and refused or
 * failed logins, reading what the app sent from Server's request log.
 */
package com.garsatro.ors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.division.identify.R;
import com.division.identify.wxapi.WXEntryActivity;
import com.garsatro.ors.ad.view.SplashView;
import com.garsatro.ors.view.activity.ActivityIndex;
import com.garsatro.ors.view.activity.ActivityLogin;
import com.garsatro.ors.view.activity.ActivitySplash;
import com.garsatro.ors.view.dialog.DialogError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import common.util.AppCache;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    @Test
    public void newUserSignsInWithWeChatAndReachesIndex() throws Exception {
        // With all permissions granted, the splash goes on to load config and then opens the
        // login.
        ActivitySplash splash = startSplash(PackageManager.PERMISSION_GRANTED);
        assertEquals("健康答题，快乐生活", ((TextView) splash.findViewById(R.id.splashTips)).getText().toString());
        ActivityLogin login = next(splash, ActivityLogin.class);
        // Reaching the login reports conversion step "10".
        assertEquals("10", Server.requests("index/conversion").get(0).get("step"));

        login.findViewById(R.id.loginBtn).performClick();
        // The loading view stays up while WeChat is asked.
        assertEquals(View.VISIBLE, login.loadingView.getVisibility());
        next(login, WXEntryActivity.class);
        // The WeChat answer carries on to the home screen.
        next(login, ActivityIndex.class);

        Map<String, String> sent = Server.requests("index/login").get(0);
        String uid = AppCache.getString("uid");
        // The first user the server creates gets 10001.
        assertEquals("10001", uid);
        assertEquals(Server.tokenOf(uid), AppCache.getString("token"));
        // The server's user for the code the login sent is the same uid, so the login registered
        // that WeChat code.
        assertEquals(Server.createUser(sent.get("code")), uid);
        // The stored nickname is built from the uid.
        assertEquals("答题用户10001", AppCache.getString("nickname"));

        // A new process: the stored session goes straight to the index, after the splash ad.
        resetStatics();
        splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        next(splash, ActivityIndex.class);
        // The splash ad loaded before the home screen opened.
        assertTrue(((SplashView) splash.findViewById(R.id.splashView)).loaded);
    }

    @Test
    public void refusedPermissionShowsErrorThenSettingsAndExits() {
        startSplash(PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogError && dialog.isShowing());
        assertEquals("需要权限", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        assertEquals("请在设置里允许电话和位置权限后再打开应用", ((TextView) dialog.findViewById(R.id.dialogContent)).getText().toString());
        TextView submit = dialog.findViewById(R.id.submit);
        // The error dialog's only way on is the settings button.
        assertEquals("去设置", submit.getText().toString());

        submit.performClick();
        // The work posted by the click only runs once the main looper is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("com.android.settings.applications.InstalledAppDetails", settings.getComponent().getClassName());
        // Settings opens on this app's details page, named by a package Uri.
        assertEquals("package:com.division.identify", settings.getDataString());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // After a refusal the config is never requested.
        assertTrue(Server.requests("index/config").isEmpty());
    }

    @Test
    public void configFailureAsksRetryOrCancel() throws Exception {
        ShadowProcess.setPid(4321); // a process of the app, as on a phone (never 0)
        // Only the first config load fails, so the retry succeeds.
        Server.failConfig(1);
        ActivitySplash splash = startSplash(PackageManager.PERMISSION_GRANTED);
        AlertDialog dialog = configErrorDialog();
        // The dialog shows a fixed prefix, then the server's error message.
        assertEquals("配置加载失败：获取配置失败，请重试", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(splash, ActivityLogin.class);
        // Two config requests: the failed one and the retry.
        assertEquals(2, Server.requests("index/config").size());

        // Cancel leaves the app: the splash finishes and the app's own process ends.
        Server.failConfig(1);
        // A new failing run, where this time Cancel is pressed.
        resetStatics();
        splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        configErrorDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void blockedDeviceIsReportedAndStillLetThrough() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Activity.TELEPHONY_SERVICE);
        // With no SIM the device check fails, but the user still gets to the login.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        ActivitySplash splash = startSplash(PackageManager.PERMISSION_GRANTED);
        next(splash, ActivityLogin.class);
        Map<String, String> report = Server.requests("index/registerFailDevice").get(0);
        assertEquals("设备没有可用的SIM卡", report.get("reason"));
        // The report carries the reason and a non-empty device id.
        assertFalse(report.get("device_id").isEmpty());
    }

    @Test
    public void refusedAuthOrFailedLoginShowsMessageAndHidesLoading() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // The user refuses in WeChat (its code for a denied auth is -4).
        answerWeChat(login, -4, null);
        assertEquals("微信授权被拒绝，无法登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.loadingView.getVisibility());
        // A refusal never reaches the server.
        assertTrue(Server.requests("index/login").isEmpty());

        // WeChat answers without a code: the server refuses the login.
        answerWeChat(login, 0, "");
        waitUntil(() -> !Server.requests("index/login").isEmpty() && login.loadingView.getVisibility() == View.GONE);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        // A failed login starts no screen and stores no token.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals(null, AppCache.getString("token"));
    }

    private void answerWeChat(ActivityLogin login, int errCode, String code) {
        login.findViewById(R.id.loginBtn).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The intent the login started toward WeChat is reused as the answer, with the result code
        // and auth code added.
        Intent answer = shadowOf(app).getNextStartedActivity().putExtra("wx_err_code", errCode).putExtra("wx_code", code);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    private ActivitySplash startSplash(int grant) {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The splash's last permission request supplies the permissions and the request code to
        // answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, grant);
        if (grant == PackageManager.PERMISSION_GRANTED) {
            // Only a grant is written to the app, so permission checks made afterwards agree with
            // the results.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        // The prompt itself is an activity the system shows.
        if (shadowOf(app).peekNextStartedActivity() != null) {
            // The prompt is taken off the queue, so the next started activity a test reads is the
            // app's own.
            shadowOf(app).getNextStartedActivity();
        }
        // Delivering the results by hand plays the user's answer to the prompt.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return splash;
    }

    private static AlertDialog configErrorDialog() {
        // The alert must be both created and showing; an earlier alert that has since closed does
        // not count.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
