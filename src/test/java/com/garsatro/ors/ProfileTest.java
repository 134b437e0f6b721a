/*
 * Drives the profile-side screens against the local Server: the profile page and logout, the
 * update check and APK download, the complaint flow through nested reason pages, the task list
 * with its step and task intervals, and the web, error and permission activities. Most tests sign
 * in, then open a screen by tapping from the index or by building the activity from an intent.
 * They check views, toasts, dialogs, started intents and the requests the server logged. Helpers
 * at the end open the profile, build the task and update screens from a config or a version
 * string, and read row texts from lists.
 */
package com.garsatro.ors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.client.UserSession;
import app.util.AppUtils;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.activity.*;
import com.garsatro.ors.view.dialog.DialogError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Server;

/** Profile, complaints, the update, the task list and the web, error and permission screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    /**
     * Served by the local test server; used both as the update download and as the web page URL.
     */
    private static final String APK = "http://127.0.0.1:" + Server.PORT + "/download/app.apk";

    @Test
    public void profileCopiesIdOpensMenuAndLogsOut() {
        ActivityIndex index = signIn();
        ActivityUser user = profile(index);
        String uid = UserSession.getInstance().getUserId();
        // The subtitle names the channel, official here, and the id text joins invite code and uid
        // on two lines.
        assertEquals("渠道：official", text(user.findViewById(R.id.titleBar), R.id.view_subtitle));
        assertEquals(AppCache.getString("nickname"), text(user.getWindow(), R.id.nickname));
        assertEquals("邀请码：" + Server.inviteCodeOf(uid) + "\nID：" + uid, text(user.getWindow(), R.id.userId));

        // Copying puts the bare uid on the clipboard and confirms with a toast.
        user.findViewById(R.id.linkCopy).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uid, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID已复制", ShadowToast.getTextOfLatestToast());

        // Both rows only start an activity; itemInput passes bind=true.
        user.findViewById(R.id.withdraw).performClick();
        assertEquals(ActivityCash.class.getName(), started().getComponent().getClassName());
        user.findViewById(R.id.itemInput).performClick();
        assertTrue(started().getBooleanExtra("bind", false));

        // Logout finishes both the index and the profile, opens login, and clears the cached token
        // and the session user id.
        user.findViewById(R.id.btnLogout).performClick();
        assertTrue(index.isFinishing() && user.isFinishing());
        next(user, ActivityLogin.class);
        assertTrue(TextUtils.isEmpty(AppCache.getString("token")) && UserSession.getInstance().getUserId().isEmpty());
    }

    @Test
    public void updateCheckDownloadsAndInstalls() {
        ActivityIndex index = signIn();
        // The update check runs once after sign-in; passFor lets 1.5 s go by to show it is not
        // repeated.
        waitUntil(() -> Answer.instance.hasUpdated);
        passFor(1500);
        assertEquals(1, Server.requests("index/update").size());
        ActivityUser user = profile(index);
        int toasts = ShadowToast.shownToastCount();
        // With no newer version, the manual check shows the loading dialog, then closes it with no
        // toast and no activity.
        user.findViewById(R.id.itemUpdate).performClick();
        assertTrue(user.loadingDialog.isShowing());
        waitUntil(() -> !user.loadingDialog.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Version 2, not mandatory, so the cancel button stays visible.
        Server.setLatestVersion(2, false);
        user.findViewById(R.id.itemUpdate).performClick();
        ActivityUpdate update = next(user, ActivityUpdate.class);
        assertEquals("发现新版本 2", text(update.getWindow(), R.id.updateTitle));
        assertEquals("修复已知问题，提升答题体验", text(update.getWindow(), R.id.updateLog));
        assertEquals(View.VISIBLE, update.findViewById(R.id.updateCancel).getVisibility());
        // Status texts are recorded from before the tap, so every change during the download is
        // caught.
        Set<String> states = states(update);
        update.statusView.performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(List.of("立即更新", "正在下载 0%", "正在下载 100%", "安装"), new ArrayList<>(states));

        // The install intent carries the APK MIME type and a content uri under the app's file
        // provider; the query must return a first row whose second column is positive.
        Intent install = started();
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("com.division.identify.TTFileProvider", uri.getAuthority());
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst() && cursor.getLong(1) > 0);
        }
    }

    /** Mandatory versions hide "later" and block back; a failed download retries once, then says why. */
    @Test
    public void updateRetriesOnceAndOpensInstalledTarget() {
        // Mandatory ("1") with no target package: the cancel button is hidden and back leaves the
        // screen open.
        ActivityUpdate update = updateScreen("1", null);
        assertEquals(View.GONE, update.findViewById(R.id.updateCancel).getVisibility());
        update.onBackPressed();
        assertFalse(update.isFinishing());

        // Two failures in a row: the first attempt and its single retry both fail, so the button
        // resets, a toast carries the 500 status, and nothing is installed.
        Server.failDownload(2);
        update.statusView.performClick();
        waitUntil(() -> !update.downloading);
        assertEquals("立即更新", update.statusView.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));
        assertNull(shadowOf(app).peekNextStartedActivity());

        // One failure only: the retry succeeds and the install intent starts.
        Server.failDownload(1);
        update.statusView.performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, started().getAction());

        // Registers a launchable activity for com.other.game so the update screen finds that
        // package installed.
        ComponentName game = new ComponentName("com.other.game", "com.other.game.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, main);
        // An optional update whose target package is present: the button offers to open it, and
        // tapping launches that package instead of downloading.
        ActivityUpdate other = updateScreen("0", "com.other.game");
        assertEquals("打开", other.statusView.getText().toString());
        other.statusView.performClick();
        assertEquals("com.other.game", started().getComponent().getPackageName());
    }

    @Test
    public void complaintGoesThroughReasonTree() {
        ActivityUser user = profile(signIn());
        user.findViewById(R.id.itemFeedback).performClick();
        ActivityComplain complain = follow(user, ActivityComplain.class);
        // Four top-level reasons; the title must end before the subtitle begins so the two do not
        // overlap.
        assertEquals(List.of("题目问题", "奖励问题", "广告问题", "其他问题"), rows(top(complain), R.id.complainList, R.id.item_content));
        View title = complain.findViewById(R.id.view_title);
        assertTrue(title.getRight() <= complain.findViewById(R.id.view_subtitle).getLeft());
        // Opening the first reason shows its two sub-reasons on a new page.
        tapRow(complain, 0);
        assertEquals(List.of("答案有误", "题目内容不当"), rows(top(complain), R.id.complainList, R.id.item_content));
        // the blank below the two rows lies over a row of the list beneath: it takes the tap
        View list = top(complain).findViewById(R.id.complainList);
        tapAt(list, list.getWidth() / 2f, list.getHeight() + 20);
        later(0);
        // The tap on the blank opened a page from the list below, hence two back-stack entries;
        // back pops one without finishing the screen.
        assertEquals(2, complain.obtainFragmentManager().getBackStackEntryCount());
        complain.onBackPressed();
        waitUntil(() -> complain.obtainFragmentManager().getBackStackEntryCount() == 1);
        assertFalse(complain.isFinishing());
        // Second reason, then its first sub-reason: the input page.
        tapRow(complain, 1);
        tapRow(complain, 0);

        // a page left before the answer comes opens nothing
        ((EditText) top(complain).findViewById(R.id.input)).setText("奖励一直没到账");
        top(complain).findViewById(R.id.dialogSubmit).performClick();
        // Back right after submit: the request still reaches the server once, but 300 ms later no
        // result page has opened.
        complain.onBackPressed();
        waitUntil(() -> Server.requests("feedback/index").size() == 1);
        passFor(300);
        assertNull(complain.complainPage);
        // Reopens the input page for a fresh attempt.
        tapRow(complain, 0);

        View input = top(complain);
        assertEquals("奖励没有到账", text(input, R.id.appName2));
        // The counter shows text length over the 100 limit; an empty submit is refused by toast
        // without a request.
        assertEquals("0/100", text(input, R.id.number));
        input.findViewById(R.id.dialogSubmit).performClick();
        assertEquals("请先填写投诉内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Server.requests("feedback/index").size());
        ((EditText) input.findViewById(R.id.input)).setText("奖励一直没到账");
        // Seven characters typed give 7/100.
        assertEquals("7/100", text(input, R.id.number));
        input.findViewById(R.id.dialogSubmit).performClick();
        waitUntil(() -> complain.complainPage != null);

        // The second request holds the chosen sub-reason and the typed text.
        Map<String, String> sent = Server.requests("feedback/index").get(1);
        assertEquals("奖励没有到账/奖励一直没到账", sent.get("reason") + "/" + sent.get("content"));
        assertEquals("投诉已提交", text(top(complain), R.id.complainTitle));
        // Tapping the old input page's submit, now beneath the result page, sends nothing more
        // within a second.
        tap(input.findViewById(R.id.dialogSubmit));
        passFor(1000);
        assertEquals(2, Server.requests("feedback/index").size());
        // Back from the result page closes the whole screen.
        complain.onBackPressed();
        assertTrue(complain.isFinishing());
    }

    /** A video step runs; one running task at a time, a step interval within a task and a task interval between tasks. */
    @Test
    public void taskRunsVideoStepsKeepingOneRunningTaskAndItsIntervals() {
        // t1 needs two steps and t2 one; both start at zero progress.
        ActivityTask tasks = taskScreen();
        Json c = AppUtils.getConfig();
        assertEquals(List.of("进度 0/2", "进度 0/1"), states(tasks));
        // Each step triggers one more questions load, checked below.
        int loads = Server.requests("questions/index").size();
        tapTask(tasks, 0);
        // t1's step count is kept under the task-ids key followed by the task id.
        pass(() -> AppCache.getInt(c.getKeyTaskIds() + "t1") == 1);
        // the checks passed at the start, before login; the all-clear goes out once logged in
        waitUntil(() -> !Server.requests("users/forbiddenUser").isEmpty());
        assertEquals("10099", Server.requests("users/forbiddenUser").get(0).get("code"));
        // t1 is now the running task, stored under the progress key.
        assertEquals("t1", AppCache.getString(c.getKeyTaskProgress()));
        assertEquals(List.of("进度 1/2", "进度 0/1"), states(tasks));
        waitUntil(() -> Server.requests("questions/index").size() == loads + 1);

        // With the last step just now, t2 is blocked by the running t1 and t1 waits its step
        // interval: 0.17 minutes is about 10 s (10 / 60 = 0.167), which the step 10 s later
        // confirms.
        AppCache.putLong(c.getKeyTaskStepTime(), System.currentTimeMillis());
        assertEquals("请先完成进行中的任务", tapTask(tasks, 1));
        assertEquals("下一步还需等待0.17分钟", tapTask(tasks, 0));

        AppCache.putLong(c.getKeyTaskStepTime(), System.currentTimeMillis() - 10000);
        tapTask(tasks, 0);
        pass(() -> AppCache.getInt(c.getKeyTaskIds() + "t1") == 2);
        assertEquals(List.of("已完成", "进度 0/1"), states(tasks));
        // Finishing the last step clears the running task.
        assertEquals("", AppCache.getString(c.getKeyTaskProgress()));
        Dialog last = ShadowDialog.getLatestDialog();
        // A finished task opens no dialog when tapped.
        tapTask(tasks, 0);
        assertTrue(ShadowDialog.getLatestDialog() == last);
        // Ten seconds after t1's last step, t2 still waits its task interval, shown to one
        // decimal.
        AppCache.putLong(c.getKeyTaskStepTime(), System.currentTimeMillis() - 10000);
        assertEquals("下个任务还需等待1.0分钟", tapTask(tasks, 1));
        // each video played is logged once and counted on the index
        waitUntil(() -> Server.requests("index/adLog").size() == 2);
        // A freshly built index shows the play total taken from the two logs.
        ActivityIndex index = Robolectric.buildActivity(ActivityIndex.class).setup().get();
        waitUntil(() -> "总播放:2次".equals(text(index.getWindow(), R.id.total)));
    }

    /** The web page loads on any network without a proxy; with one the proxy error takes its place. */
    @Test
    public void webErrorAndPermissionScreens() {
        // The web screen takes url and title extras; the local APK URL serves as the page.
        Intent page = new Intent(app, ActivityWebView.class).putExtra("url", APK).putExtra("title", "帮助");
        ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, page).setup().get();
        assertEquals(APK, shadowOf(web.webView).getLastLoadedUrl());
        // A download started from the page is handed to an activity viewing the same URI.
        shadowOf(web.webView).getDownloadListener().onDownloadStart(APK, "", "", "", 0);
        assertEquals(Uri.parse(APK), started().getData());

        // With Wi-Fi reported as the active transport the page still loads.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        web = Robolectric.buildActivity(ActivityWebView.class, page).setup().get();
        assertEquals(APK, shadowOf(web.webView).getLastLoadedUrl());
        // A proxy set through the system property stops the load and shows the proxy dialog
        // instead; it is cleared in finally so later tests run without it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        try {
            web = Robolectric.buildActivity(ActivityWebView.class, page).setup().get();
        } finally {
            System.clearProperty("http.proxyHost");
        }
        assertNull(shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("检测到网络代理，请关闭后再试", text(ShadowDialog.getLatestDialog().getWindow(), R.id.dialogContent));

        // The error screen shows its info extra in a dialog and finishes once the dialog's submit
        // is tapped.
        Intent error = new Intent(app, ActivityError.class).putExtra("info", "配置读取失败");
        ActivityError screen = Robolectric.buildActivity(ActivityError.class, error).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("配置读取失败", text(dialog.getWindow(), R.id.dialogContent));
        dialog.findViewById(R.id.submit).performClick();
        waitUntil(screen::isFinishing);

        // Granting the permissions finishes the permission screen.
        ActivityPermission permission = Robolectric.buildActivity(ActivityPermission.class).setup().get();
        grant(permission);
        assertTrue(permission.isFinishing());
    }

    // ---- driving the app

    private static ActivityUser profile(ActivityIndex index) {
        // Waits for the index to finish loading before tapping assetsRoot to reach the profile.
        waitUntil(() -> index.loadingView.getVisibility() == View.GONE);
        index.findViewById(R.id.assetsRoot).performClick();
        return follow(index, ActivityUser.class);
    }

    /** Task mode on for the channel: a video task of two steps and an interstitial task. */
    private ActivityTask taskScreen() {
        // Added before signIn and before the task screen is built; t1 has adType 1 and total 2, t2
        // has adType 2 and total 1.
        Server.config().add("task", com.google.gson.JsonParser.parseString("{enable:true,ductChannels:'official',tasks:["
                + "{id:'t1',name:'看视频',adType:'1',total:2},{id:'t2',name:'看广告',adType:'2',total:1}]}"));
        ActivityIndex index = signIn();
        return Robolectric.buildActivity(ActivityTask.class, new Intent(index, ActivityTask.class)).setup().get();
    }

    /** Taps a task row; returns the text of an error dialog it opened, if any. */
    private String tapTask(ActivityTask tasks, int row) {
        // Comparing with the dialog from before the tap separates a new dialog from one already
        // showing; only an error dialog's text is returned.
        Dialog before = ShadowDialog.getLatestDialog();
        ((RecyclerView) tasks.findViewById(R.id.notesList)).getChildAt(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == before || !(dialog instanceof DialogError)) {
            return null;
        }
        dialog.dismiss();
        return text(dialog.getWindow(), R.id.dialogContent);
    }

    private ActivityUpdate updateScreen(String mandatory, String target) {
        // The version JSON the update screen reads from its version extra; a null target formats
        // as the text null.
        String version = String.format("{stutus:'1',isupdate:'%s',target_version:'2',desc:'修复',downurl:'%s',target_package:'%s'}", mandatory, APK, target);
        return Robolectric.buildActivity(ActivityUpdate.class, new Intent(app, ActivityUpdate.class).putExtra("version", version)).setup().get();
    }

    private static List<String> states(ActivityTask tasks) {
        return rows(tasks.getWindow().getDecorView(), R.id.notesList, R.id.taskStatusStr);
    }

    /** Each text the update status shows from now on (repeats dropped). */
    private static Set<String> states(ActivityUpdate update) {
        // Seeds the set with the current text, then a watcher adds each new text; the
        // LinkedHashSet keeps first-seen order.
        Set<String> out = new LinkedHashSet<>(List.of(update.statusView.getText().toString()));
        update.statusView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) { out.add(s.toString()); }
            public void afterTextChanged(Editable s) {}
        });
        return out;
    }

    private static View top(ActivityComplain complain) {
        // The container's last child is the page currently on top.
        ViewGroup container = complain.findViewById(R.id.container);
        return container.getChildAt(container.getChildCount() - 1);
    }

    /** The text of one view in each row of a list. */
    private static List<String> rows(View root, int list, int id) {
        ViewGroup rows = root.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(text(rows.getChildAt(i), id));
        }
        return out;
    }

    private static void tapRow(ActivityComplain complain, int row) {
        ((RecyclerView) top(complain).findViewById(R.id.complainList)).getChildAt(row).performClick();
        waitUntil(() -> true);
    }
}
