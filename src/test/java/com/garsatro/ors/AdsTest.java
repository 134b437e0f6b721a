/*
 * Checks the ad placements end to end under Robolectric: each test starts the real screens against
 * the local Server and asserts on the ad views' public fields. Helpers build a signed-in splash, a
 * ready index screen, or a reward video reached through a right answer. The tests then vary the
 * server's video limit, the SIM state or the task config to reach the refused, blocked and
 * task-mode paths.
 */
package com.garsatro.ors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;
import com.division.identify.R;
import com.garsatro.ors.ad.view.BannerView;
import com.garsatro.ors.ad.view.NativeView;
import com.garsatro.ors.ad.view.SplashView;
import com.garsatro.ors.view.activity.ActivityCash;
import com.garsatro.ors.view.activity.ActivityIndex;
import com.garsatro.ors.view.activity.ActivityLogin;
import com.garsatro.ors.view.activity.ActivitySplash;
import com.garsatro.ors.view.activity.ActivityTask;
import com.garsatro.ors.view.activity.ActivityUser;
import com.garsatro.ors.view.dialog.DialogAnswerRight;
import com.garsatro.ors.view.dialog.DialogVideo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.GameApi;
import app.client.UserSession;
import app.util.ConfigManager;
import app.util.DeviceInfo;
import common.util.AppCache;
import server.Server;

/** The ad places run their own code on the ad SDK stand-in, from the screens that show them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {

    /**
     * Id of the user the last helper created.
     */
    String uid;

    @After
    public void restoreLimit() {
        // Puts back the video limit a test may lower, since Server.videoLimit is a static field
        // shared by all tests.
        Server.videoLimit = 100;
    }

    /** A first start (it stores version and channel), then a signed-in user; returns the second splash. */
    ActivitySplash splashSignedIn() {
        // Phone-state and location permissions are granted before the first splash, so it does not
        // have to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivitySplash first = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        // With no stored uid, the first start must route to ActivityLogin.
        assertEquals(ActivityLogin.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        uid = Server.createUser("ads");
        AppCache.putString("uid", uid);
        // The uid and token keys are what a finished login leaves behind, so the second start sees
        // a signed-in user.
        AppCache.putString("token", Server.tokenOf(uid));
        // Drops the cached session, so the second splash builds it anew from the stored keys.
        UserSession.instance = null;
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Returns once the second splash has started its next screen, which the caller then
        // follows.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    ActivityIndex index() {
        // Skips the splash and login: signIn(uid) stores the keys, clears the statics and loads
        // the remote config.
        signIn(uid = Server.createUser("ads"));
        ActivityIndex index = Robolectric.buildActivity(ActivityIndex.class).setup().get();
        // The index counts as ready once its loading view is gone.
        waitUntil(() -> index.loadingView.getVisibility() == View.GONE);
        return index;
    }

    /** Answers the question right and taps the reward button: the reward video starts. */
    DialogVideo videoFromRightAnswer(ActivityIndex index) {
        RecyclerView options = index.answerContainer.findViewById(R.id.recyclerView);
        // Picks the first option; the helper relies on the server making that option the right
        // answer.
        options.getChildAt(0).findViewById(R.id.options).performClick();
        // pass also moves the looper clock, so a dialog posted with a delay still appears.
        pass(() -> shown(DialogAnswerRight.class) != null);
        // Uses tap rather than performClick, so real touch events go through the dialog's window.
        tap(shown(DialogAnswerRight.class).findViewById(R.id.boxBtnReceive));
        DialogVideo video = shown(DialogVideo.class);
        assertNotNull(video);
        return video;
    }

    @Test
    public void splashAdPlaysThenIndexShowsBanner() {
        ActivitySplash splash = splashSignedIn();
        SplashView splashView = splash.findViewById(R.id.splashView);
        // The splash ad object exists, loaded in time, and its timeout handler was cleared.
        assertNotNull(splashView.splashAd);
        assertTrue(splashView.loaded);
        assertNull(splashView.timeoutHandler);
        ActivityIndex index = follow(splash, ActivityIndex.class);
        waitUntil(() -> index.bannerView != null);
        BannerView banner = index.findViewById(R.id.banner);
        // The banner's ad view must sit inside the banner's native container.
        assertSame(banner.nativeContainer, banner.bannerAd.getParent());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void nativeAdsOnCashAndUserScreens() {
        index();
        ActivityCash cash = Robolectric.buildActivity(ActivityCash.class).setup().get();
        // The cash screen's express ad counts only once it reports itself shown.
        waitUntil(() -> cash.expressAd != null && cash.expressAd.adShown);
        assertTrue(cash.expressAd.container.getChildAt(0) instanceof ATNativeAdView);
        ActivityUser user = Robolectric.buildActivity(ActivityUser.class).setup().get();
        NativeView userAd = user.findViewById(R.id.express);
        waitUntil(() -> userAd.adShown);
        assertEquals(View.VISIBLE, userAd.getVisibility());
        assertNotNull(userAd.nativeAd);
        // the ad's close control (below the fold): the slot hides
        ((ATNativeAdView) userAd.container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(View.GONE, userAd.getVisibility());
        // Closing also empties the container, not just hides the slot.
        assertEquals(0, userAd.container.getChildCount());
    }

    @Test
    public void refusedVideoShowsItsCountdown() {
        // Limit 0 makes the server refuse every video, so the dialog reaches its used-up state.
        Server.videoLimit = 0;
        ActivityIndex index = index();
        DialogVideo video = videoFromRightAnswer(index);
        // Waits for the countdown text, which appears only after the refusal has been handled.
        pass(() -> video.delayText != null && video.delayText.getText().toString().endsWith("后可以再看视频"));
        assertEquals("今日视频次数已用完，明天再来", video.loadingView.errorText.getText().toString());
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoClose).getVisibility());
        video.findViewById(R.id.videoClose).performClick();
        pass(() -> !video.isShowing());
        // No reward request reached the server, since no video played.
        assertTrue(Server.requests("toponad/recive_reward").isEmpty());
    }

    @Test
    public void blockedDeviceShowsNoAdsAndStillWorks() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // An absent SIM is what marks this device as blocked for the rest of the test.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        ActivitySplash splash = splashSignedIn();
        // A blocked device gets no splash ad object at all.
        assertNull(((SplashView) splash.findViewById(R.id.splashView)).splashAd);
        ActivityIndex index = follow(splash, ActivityIndex.class);
        waitUntil(() -> index.loadingView.getVisibility() == View.GONE && index.bannerView != null);
        assertNull(index.bannerView.bannerAd);
        DialogVideo video = videoFromRightAnswer(index);
        pass(() -> video.loadingView.errorText.getText().toString().endsWith(",请先处理！"));
        // No watchAd request is made, yet the answer still goes through exactly once.
        assertTrue(Server.requests("users/watchAd").isEmpty());
        assertEquals(1, Server.requests("questions/answer").size());
        ActivityCash cash = Robolectric.buildActivity(ActivityCash.class).setup().get();
        waitUntil(() -> cash.expressAd != null);
        // The cash screen still creates its express ad slot, but hides it.
        assertEquals(View.GONE, cash.expressAd.getVisibility());
    }

    @Test
    public void interstitialInTaskModeEndsInItsCallback() {
        splashSignedIn();
        JsonObject task = new JsonObject();
        task.addProperty("enable", true);
        // Sets ductChannels to this device's own channel; the wait below then checks that the task
        // becomes visible.
        task.addProperty("ductChannels", DeviceInfo.getChannel());
        JsonObject item = new JsonObject();
        item.addProperty("id", "t1");
        // adType "2" marks the task as an interstitial, per TaskInfo.
        item.addProperty("adType", "2");
        item.addProperty("total", 3);
        JsonArray tasks = new JsonArray();
        tasks.add(item);
        task.add("tasks", tasks);
        // The server's config gains the task block before the app fetches it again.
        Server.config().add("task", task);
        // Refetches the config with no callback, so the wait below polls ConfigManager instead.
        GameApi.getGameConfig(null);
        waitUntil(() -> ConfigManager.getInstance().isTaskVisible());
        ActivityTask activity = Robolectric.buildActivity(ActivityTask.class).setup().get();
        ((RecyclerView) activity.findViewById(R.id.notesList)).getChildAt(0).performClick();
        // No looper wait happens after performClick, so the callback has already run by the time
        // the click returns: loading is closed and a toast reading "0" is shown.
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("0", ShadowToast.getTextOfLatestToast());
    }
}
