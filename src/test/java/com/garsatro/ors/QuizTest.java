/*
 * Robolectric tests of the home quiz screen, driven against a local Server whose config, failures
 * and recorded requests each test sets up or reads back. open() signs in a fresh user and builds
 * ActivityIndex; signedIn() also waits for the loading view to go. Most tests then answer through
 * pick() and check three things: the dialogs shown, the balances Server keeps for uid, and the
 * request parameters read with last(). The duration scale set before each test is static, so the
 * @After method must put it back.
 */
package com.garsatro.ors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.SoundManager;
import app.util.AppUtils;
import app.util.DeviceInfo;

import com.division.identify.R;
import com.garsatro.ors.view.activity.ActivityCash;
import com.garsatro.ors.view.activity.ActivityIndex;
import com.garsatro.ors.view.activity.ActivityShare;
import com.garsatro.ors.view.activity.ActivityTask;
import com.garsatro.ors.view.activity.ActivityUpdate;
import com.garsatro.ors.view.activity.ActivityUser;
import com.garsatro.ors.view.dialog.DialogAnswerError;
import com.garsatro.ors.view.dialog.DialogAnswerRight;
import com.garsatro.ors.view.dialog.DialogBox;
import com.garsatro.ors.view.dialog.DialogNewPeople;
import com.garsatro.ors.view.dialog.DialogQQ;
import com.garsatro.ors.view.dialog.DialogReward;
import com.garsatro.ors.view.dialog.DialogVideo;
import com.garsatro.ors.view.widgets.HollowingView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Map;

import server.Server;

/** The quiz on the home screen: questions, answers, rewards, red packets and the home buttons. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest extends AppTestBase {

    /**
     * Set by open() and used to read the user's red packet and coin balances from Server.
     */
    private String uid;
    /**
     * Kept beside index so a test can drive the rest of the lifecycle (pause, stop, destroy)
     * itself.
     */
    private ActivityController<ActivityIndex> screen;
    private ActivityIndex index;

    /** Animations off (a phone's developer option): endless pulses would push the clock on. */
    @Before
    public void animationsOff() {
        ValueAnimator.setDurationScale(0f);
    }

    /**
     * The scale is a static of ValueAnimator, so without this reset it would carry into later
     * tests run in the same process.
     */
    @After
    public void animationsOn() {
        ValueAnimator.setDurationScale(1f);
    }

    /** A signed-in user (as the login leaves the store, the config fetched) opens the home screen. */
    private void open() {
        // The user is created and stored in uid in one step; signing in must come before setup(),
        // since the screen reads the session while it is created.
        signIn(uid = Server.createUser("quiz"));
        screen = Robolectric.buildActivity(ActivityIndex.class).setup();
        index = screen.get();
    }

    private void signedIn() {
        open();
        // The screen counts as ready only once its loading view is GONE, so tests start after the
        // first question load has settled.
        pass(() -> index.loadingView.getVisibility() == View.GONE);
    }

    private String text(int id) {
        return text(index, id);
    }

    /**
     * Only rows the RecyclerView has laid out as children are searched, so an option not yet bound
     * gives null, which pick() waits past; contentEquals is used because getText() returns a
     * CharSequence.
     */
    private View option(String label) {
        RecyclerView list = index.answerContainer.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.options);
            if (label.contentEquals(view.getText())) return view;
        }
        return null;
    }

    /** Picks an option once it shows (a real user is slower than the 600 ms double-tap guard). */
    private void pick(String label) {
        pass(() -> option(label) != null);
        // Zeroing the stamp makes each pick count as a first click, even when two picks fall
        // within the guard's 600 ms of test clock.
        AppUtils.timestamp = 0;
        option(label).performClick();
    }

    private void waitQuestion(String question) {
        // Both conditions are needed: the question text can change while the loading view is still
        // up.
        pass(() -> question.equals(text(R.id.answerSubject)) && index.loadingView.getVisibility() == View.GONE);
    }

    private Map<String, String> last(String path) {
        // Takes the newest request for the path; with none recorded, get(-1) fails, so call it
        // only after such a request is expected.
        List<Map<String, String>> list = Server.requests(path);
        return list.get(list.size() - 1);
    }

    @Test
    public void rightAnswerRewardReachesServerAndAssetsBar() {
        signedIn();
        // The first question has at most two options, so it lays out in one column.
        assertEquals(1, index.answerContainer.layoutManager.getSpanCount());
        // the first-time guide lies over the right option; a tap inside its hole removes it
        ViewGroup decor = (ViewGroup) index.getWindow().getDecorView();
        pass(() -> decor.findViewById(R.id.window_guide) != null);
        HollowingView hole = decor.findViewById(R.id.window_guide).findViewById(R.id.hollowing);
        Rect bounds = new Rect();
        option("四个").getGlobalVisibleRect(bounds);
        // The guide's hole must frame exactly the option's on-screen rectangle.
        assertEquals(bounds, hole.getFrameRect());
        // The whole window is drawn into an offscreen bitmap so the guide goes through a draw pass
        // before it is tapped.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // This tap is inside the hole, so it only clears the guide; pick() then gives the answer.
        tap(option("四个"));
        assertNull(decor.findViewById(R.id.window_guide));

        pick("四个");
        pass(() -> shown(DialogAnswerRight.class) != null);
        DialogAnswerRight right = shown(DialogAnswerRight.class);
        assertEquals("300", text(right, R.id.boxCoin));
        tap(right.findViewById(R.id.boxBtnReceive));
        pass(() -> shown(DialogReward.class) != null);
        // Type "0" marks the right-answer reward; the red packet sends "1" and the new-user double
        // sends "3".
        assertEquals("0", last("toponad/recive_reward").get("type"));
        // the request id that the reward extra carried through the ad comes back with the reward
        assertTrue(last("toponad/recive_reward").get("ad_unit_id").matches("[0-9a-f]{32}[0-9]+"));
        assertEquals("2", last("index/adLog").get("type"));
        // The right answer pays 300 to the red-packet balance and, separately, 200 to coins.
        assertEquals(300, Server.redpack(uid));
        assertEquals(200, Server.coin(uid));
        assertEquals("+300", text(shown(DialogReward.class), R.id.boxCoin));
        assertEquals("红包：300", text(R.id.assetsContent));
        // the next question follows, without the guide (it shows once)
        waitQuestion("一个标准大气压下，水在多少摄氏度沸腾？");
        assertNull(decor.findViewById(R.id.window_guide));
    }

    /** A reward answered with no data closes the box and shows no reward. */
    @Test
    public void rewardAnsweredWithoutDataClosesTheBox() {
        signedIn();
        pick("四个");
        pass(() -> shown(DialogAnswerRight.class) != null);
        DialogAnswerRight right = shown(DialogAnswerRight.class);
        Server.answerEmpty("toponad/recive_reward");
        tap(right.findViewById(R.id.boxBtnReceive));
        pass(() -> !right.isShowing());
        assertNull(shown(DialogReward.class));
        assertEquals(0, Server.redpack(uid));
    }

    @Test
    public void newUserRewardIsDoubledThroughTheVideo() {
        // With hasPlayVideo false the new-user dialog is offered when the home screen opens.
        Server.config().getAsJsonObject("newPeople").addProperty("hasPlayVideo", false);
        signedIn();
        pass(() -> shown(DialogNewPeople.class) != null);
        shown(DialogNewPeople.class).findViewById(R.id.btnReceive).performClick();
        waitUntil(() -> shown(DialogReward.class) != null);
        assertEquals(3000, Server.redpack(uid));
        DialogReward reward = shown(DialogReward.class);
        assertEquals("+3000", text(reward, R.id.boxCoin));
        assertEquals(View.VISIBLE, reward.findViewById(R.id.boxDouble).getVisibility());
        // the double button wakes only when its countdown ends
        tap(reward.findViewById(R.id.boxBtnReceive));
        assertNull(shown(DialogVideo.class));
        // Moving the clock 3 s ends the countdown, so the second tap opens the video.
        later(3000);
        tap(reward.findViewById(R.id.boxBtnReceive));
        assertNotNull(shown(DialogVideo.class));
        // After the video the reward doubles: 3000 becomes 6000, both on the server and in the
        // box.
        pass(() -> Server.redpack(uid) == 6000 && "+6000".equals(text(reward, R.id.boxCoin)));
        assertEquals("3", last("toponad/recive_reward").get("type"));
        pass(() -> "红包：6000".equals(text(R.id.assetsContent)));
        reward.findViewById(R.id.boxCancel).performClick();
        assertFalse(reward.isShowing());
        // Once the new-user reward has been taken, its entry on the home screen is hidden.
        assertEquals(View.GONE, index.findViewById(R.id.newPeople).getVisibility());
    }

    @Test
    public void wrongAnswerRecoveredByVideo() {
        signedIn();
        pick("四个");
        pass(() -> shown(DialogAnswerRight.class) != null);
        DialogAnswerRight right = shown(DialogAnswerRight.class);
        // The clock moves 3 s before the close button is clicked.
        later(3000);
        right.findViewById(R.id.boxClose).performClick();
        assertFalse(right.isShowing());
        waitQuestion("一个标准大气压下，水在多少摄氏度沸腾？");
        assertEquals("已连对1题", text(R.id.answerContinuity));

        pick("80度");
        pass(() -> shown(DialogAnswerError.class) != null);
        DialogAnswerError error = shown(DialogAnswerError.class);
        assertEquals("100度", text(error, R.id.rightAnswer));
        // A wrong answer resets the streak from 1 to 0.
        pass(() -> "已连对0题".equals(text(R.id.answerContinuity)));
        tap(error.findViewById(R.id.boxBtnReceive));
        // The first tap on the error box turns its button into "continue answering".
        pass(() -> "继续答题".equals(text(error, R.id.boxReceive)));
        // The question-load count is taken first, so a new load after the second tap can be told
        // apart from earlier ones.
        int loads = Server.requests("questions/index").size();
        tap(error.findViewById(R.id.boxBtnReceive));
        assertFalse(error.isShowing());
        // Recovering through the video brings the streak back to 1 and loads the next question.
        pass(() -> Server.requests("questions/index").size() > loads && "已连对1题".equals(text(R.id.answerContinuity)));
    }

    @Test
    public void failedQuestionLoadShowsErrorAndRetries() {
        // Only the first question load fails, so the retry click on the loading view succeeds.
        Server.failQuestions(1);
        open();
        pass(() -> index.loadingView.statusIcon.getVisibility() == View.VISIBLE);
        assertEquals("题目加载失败，请重试", index.loadingView.errorText.getText().toString());
        index.loadingView.performClick();
        waitQuestion("一年有几个季节？");
    }

    @Test
    public void redPacketGrantsThenCountsDown() {
        signedIn();
        assertEquals(View.VISIBLE, index.redPackets[0].getVisibility());
        index.redPackets[0].performClick();
        DialogBox box = shown(DialogBox.class);
        assertEquals("200", text(box, R.id.boxCoin));
        tap(box.findViewById(R.id.boxBtnReceive));
        pass(() -> shown(DialogReward.class) != null);
        // Type "1" marks the red-packet reward; it pays 200 red packets and 100 coins.
        assertEquals("1", last("toponad/recive_reward").get("type"));
        assertEquals(200, Server.redpack(uid));
        assertEquals(100, Server.coin(uid));
        assertEquals("红包：200", text(R.id.assetsContent));
        // this packet waits out its countdown; the other stays ready
        assertFalse(index.redPackets[0].isEnabled());
        // The countdown reads mm:ss with minutes 00 or 01, so anything from 00:00 to 01:59 passes.
        assertTrue(index.redPackets[0].countdownText.getText().toString().matches("0[01]:\\d\\d"));
        assertTrue(index.redPackets[1].isEnabled());
        // After 61 s of clock the first packet is enabled again.
        later(61000);
        assertTrue(index.redPackets[0].isEnabled());
    }

    /** More than two options: two columns, and a wrong pick is held back while two or more remain. */
    @Test
    public void fourOptionQuestionHoldsBackAWrongPick() {
        signedIn();
        pick("四个");
        waitQuestion("一个标准大气压下，水在多少摄氏度沸腾？");
        pick("100度");
        waitQuestion("地球绕太阳公转一周大约需要多久？");
        pick("一年");
        waitQuestion("大熊猫最爱吃什么？");
        // The fourth question has four options, so it lays out in two columns.
        assertEquals(2, index.answerContainer.layoutManager.getSpanCount());
        pick("苹果");
        later(1000);
        // One second after the wrong pick, still only the three earlier answers have reached the
        // server, so the pick was held back.
        assertEquals(3, Server.requests("questions/answer").size());
        pick("竹子");
        waitQuestion("一小时等于多少分钟？");
        assertEquals(4, Server.requests("questions/answer").size());
        // The right pick sends the fourth answer, and the request names it.
        assertEquals("竹子", last("questions/answer").get("answer"));
    }

    /** A reward is asked for only after a video that played to its end. */
    @Test
    public void closingTheVideoEarlyGrantsNothing() {
        signedIn();
        pick("四个");
        pass(() -> shown(DialogAnswerRight.class) != null);
        DialogAnswerRight right = shown(DialogAnswerRight.class);
        tap(right.findViewById(R.id.boxBtnReceive));
        shown(DialogVideo.class).findViewById(R.id.videoClose).performClick();
        // Even 5 s after the early close no reward request has been made, and the right-answer box
        // stays open.
        later(5000);
        assertTrue(Server.requests("toponad/recive_reward").isEmpty());
        assertTrue(right.isShowing());
    }

    @Test
    public void homeShowsNoticeReportsAppsAndOffersUpdate() {
        // The server reports version 2 as the latest, which makes the home screen start the update
        // screen.
        Server.setLatestVersion(2, false);
        signedIn();
        assertEquals("答对题目领红包，连续答对奖励更多", text(R.id.notice));
        // A TextView's marquee scrolls only while the view is selected.
        assertTrue(index.findViewById(R.id.notice).isSelected());
        // The update start and the sameApp report can arrive in either order, so the test waits
        // for both.
        pass(() -> shadowOf(app).peekNextStartedActivity() != null && !Server.requests("users/sameApp").isEmpty());
        assertEquals(ActivityUpdate.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The reported installed packages include the app's own package.
        assertTrue(Server.requests("users/sameApp").get(0).get("packages").contains("com.division.identify"));
    }

    @Test
    public void serviceDialogCopiesCodes() {
        signedIn();
        index.findViewById(R.id.service).performClick();
        DialogQQ qq = shown(DialogQQ.class);
        assertEquals("联系客服kf1001", text(qq, R.id.dialogContent));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(ClipboardManager.class);
        qq.findViewById(R.id.submit).performClick();
        // The submit button copies the service code.
        assertEquals("kf1001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        qq.findViewById(R.id.dialogGroup).performClick();
        assertEquals("80012345", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The group button copies the group number and also starts an activity whose data ends
        // with that number.
        assertTrue(shadowOf(index).getNextStartedActivity().getData().toString().endsWith("80012345"));
    }

    @Test
    public void homeButtonsSoundAndDoubleBack() {
        // Every data source gets a 1000 ms media with no preparation delay, so the shadow player
        // can prepare the background music.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        signedIn();
        View sound = index.findViewById(R.id.btnSound);
        sound.performClick();
        // The first click selects the button and starts the music.
        assertTrue(sound.isSelected() && SoundManager.bgmPlayer.isPlaying());
        sound.performClick();
        // The second click stops the music and clears the static player.
        assertNull(SoundManager.bgmPlayer);
        int[] ids = {R.id.assetsRoot, R.id.share, R.id.withdraw};
        Class<?>[] screens = {ActivityUser.class, ActivityShare.class, ActivityCash.class};
        // ids and screens are paired by index: each button must start the screen at the same
        // position.
        for (int i = 0; i < ids.length; i++) {
            index.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        }
        index.onBackPressed();
        // The first back press only warns; the second, right after it, finishes the screen.
        assertFalse(index.isFinishing());
        index.onBackPressed();
        assertTrue(index.isFinishing());
        // the screen closes with the first-time guide still up
        assertNotNull(index.findViewById(R.id.window_guide));
        // The screen is destroyed while the guide is still attached.
        screen.pause().stop().destroy();
        assertTrue(index.isDestroyed());
        // the second red packet's flashing, due a second after the load, starts nothing now
        later(1000);
    }

    @Test
    public void taskModeShowsTheTaskButton() {
        JsonObject task = new JsonObject();
        task.addProperty("enable", true);
        // The task mode applies only to channels in this comma list, which includes the device's
        // own.
        task.addProperty("ductChannels", DeviceInfo.getChannel() + ",other");
        Server.config().add("task", task);
        // the first load answers with no questions
        Server.answerEmpty("questions/index");
        signedIn();
        // In task mode the task button takes the share button's place.
        assertEquals(View.GONE, index.findViewById(R.id.share).getVisibility());
        assertEquals(View.VISIBLE, index.findViewById(R.id.task).getVisibility());
        index.findViewById(R.id.task).performClick();
        assertEquals(ActivityTask.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }
}
