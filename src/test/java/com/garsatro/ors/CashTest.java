/*
 * Drives the withdrawal flow against the local Server. Each test signs in, sets the user's
 * red-pack balance on the server and opens ActivityCash from the index. It waits for the config
 * load to finish before tapping items and the withdraw button. It then checks the screen, dialogs,
 * toasts and the requests the server logged. Balances use 10000 units per yuan, so 3000 shows as
 * 0.3 and 2000 as 0.2. The uid field is set by openCash, and later server queries in the same test
 * read it.
 */
package com.garsatro.ors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.api.GameApi;
import app.client.UserSession;

import com.division.identify.R;
import com.garsatro.ors.entity.WithdrawNotes;
import com.garsatro.ors.view.activity.ActivityCash;
import com.garsatro.ors.view.activity.ActivityIndex;
import com.garsatro.ors.view.activity.ActivityRecords;
import com.garsatro.ors.view.dialog.DialogAddGroup;
import com.garsatro.ors.view.dialog.DialogCash;
import com.garsatro.ors.view.dialog.DialogVideo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import server.Server;

/** Withdrawing cash (ActivityCash) and the withdrawal records (ActivityRecords), from the index. */
@RunWith(RobolectricTestRunner.class)
public class CashTest extends AppTestBase {

    /**
     * Set by openCash; every Server balance or request check in a test is made for this user.
     */
    private String uid;

    @Test
    public void withdrawal() {
        // 25000 units is 2.5 yuan; the first item costs 3000 (0.3 yuan), as the result below
        // shows.
        ActivityCash cash = openCash(25000);
        RecyclerView grid = cash.findViewById(R.id.cashList);
        assertEquals("提现", text(cash, R.id.view_title));
        assertEquals("25000", text(cash, R.id.cashMoney));
        // three columns; the first enabled item is chosen and its rules shown
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());
        assertTrue(grid.getChildAt(0).isSelected());
        assertEquals("新用户可提现一次", text(cash, R.id.cashTips));
        assertEquals("剩余3次", text(grid.getChildAt(2), R.id.item_tag_right));

        cash.findViewById(R.id.cashNow).performClick();
        // The dialog and the new balance both appear only after the request answers, so both are
        // awaited together: 25000 - 3000 = 22000.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogCash && "22000".equals(text(cash, R.id.cashMoney)));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("提现成功", text(result.getWindow().getDecorView(), R.id.dialogTitle));
        assertEquals("0.3", text(result.getWindow().getDecorView(), R.id.cashCoin));
        // The server's balance matches what the screen now shows.
        assertEquals(22000, Server.redpack(uid));
        // the one-time item is used up: it turns "tomorrow" and the next item is chosen
        assertEquals("明日再来", text(grid.getChildAt(0), R.id.item_tag_right));
        assertTrue(grid.getChildAt(1).isSelected());
        // Tapping the used-up item only shows its tag as a toast; the selection stays on the
        // second item.
        grid.getChildAt(0).performClick();
        assertEquals("明日再来", ShadowToast.getTextOfLatestToast());
        assertTrue(grid.getChildAt(1).isSelected());

        ActivityRecords records = openRecords(cash);
        RecyclerView list = records.findViewById(R.id.notesList);
        // The records list starts with a header row for today's date, followed by the withdrawal
        // just made.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(list.getChildAt(0), R.id.itemDay));
        assertEquals("0.3", text(list.getChildAt(1), R.id.itemMoney));
        TextView status = list.getChildAt(1).findViewById(R.id.itemStatus);
        assertEquals("(已到账)", status.getText().toString());
        // A credited record shows its status text in green.
        assertEquals(ContextCompat.getColor(app, R.color.green), status.getCurrentTextColor());

        cash.findViewById(R.id.view_back).performClick();
        assertTrue(cash.isFinishing());
    }

    @Test
    public void refusedBeyondBalance() {
        // 3000 units, exactly the price of the first item.
        ActivityCash cash = openCash(3000);
        // spent elsewhere: the screen still shows 0.3 yuan, the server holds 0.2
        Server.setBalance(uid, 0, 2000);
        cash.findViewById(R.id.cashNow).performClick();
        waitUntil(() -> "红包余额不足，无法提现".equals(ShadowToast.getTextOfLatestToast()));
        // The request was sent once because the screen still believed the balance covered it; the
        // server refused, so its balance is unchanged.
        assertEquals(1, Server.requests("withdraw/withdraw").size());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogCash);
        assertEquals(2000, Server.redpack(uid));

        // an amount beyond the balance the screen knows is refused before asking the server
        ((RecyclerView) cash.findViewById(R.id.cashList)).getChildAt(2).performClick();
        cash.findViewById(R.id.cashNow).performClick();
        // Refused locally: the request count is still 1.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Server.requests("withdraw/withdraw").size());
    }

    @Test
    public void groupItemThenVideoBeforeWithdrawal() {
        // Changing the served withdraw config before the screen loads it sets interceptVideo on
        // and channels to official.
        JsonObject withdraw = Server.config().getAsJsonObject("withdraw");
        withdraw.addProperty("interceptVideo", true);
        withdraw.addProperty("channels", "official");
        // 300000 units (30 yuan) leave 100000 after the fourth item, so that item costs 200000.
        ActivityCash cash = openCash(300000);
        ((RecyclerView) cash.findViewById(R.id.cashList)).getChildAt(3).performClick();
        cash.findViewById(R.id.cashNow).performClick();
        // The fourth item first opens the group dialog; submitting closes it and starts an
        // activity whose data ends in 20001, and nothing is withdrawn yet.
        Dialog group = ShadowDialog.getLatestDialog();
        assertTrue(group instanceof DialogAddGroup);
        group.findViewById(R.id.submit).performClick();
        assertFalse(group.isShowing());
        assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().endsWith("20001"));
        assertTrue(Server.requests("withdraw/withdraw").isEmpty());

        // joined: the group is not asked again; the reward video plays, then the withdrawal is sent
        cash.findViewById(R.id.cashNow).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogVideo);
        // After the video is passed the result dialog appears; the single request carries
        // config_id 4 and one ad log is recorded.
        pass(() -> ShadowDialog.getLatestDialog() instanceof DialogCash);
        assertEquals("4", Server.requests("withdraw/withdraw").get(0).get("config_id"));
        assertEquals(1, Server.requests("index/adLog").size());
        assertEquals(100000, Server.redpack(uid));
        assertEquals("提现申请已提交，请等待审核", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialogTitle));
    }

    @Test
    public void recordsPaging() {
        // A zero balance still opens the screen; the records list starts empty and shows the
        // no-data text.
        ActivityRecords records = openRecords(openCash(0));
        RecyclerView list = records.findViewById(R.id.notesList);
        assertEquals("暂无数据", text(records.loadingView, R.id.dataError));

        long now = System.currentTimeMillis();
        // 120 withdrawals one hour apart, amount i and status 1 to 3 in turn; i = 0 is the newest,
        // and the records span about five days.
        for (int i = 0; i < 120; i++) {
            Server.addWithdrawal(uid, String.valueOf(i), String.valueOf(1 + i % 3), now - i * 3_600_000L);
        }
        // Page 2 fails on its first request; the retry below gets it.
        Server.failRecordsPage(2);
        pull(records.findViewById(R.id.swiperLayout));
        waitUntil(() -> Server.requests("withdraw/withdraw_records").size() == 3 && !GameApi.isNotesLoading);
        // Page 1 on open, page 1 again on the pull to refresh, then page 2, which fails; only page
        // 1's 50 rows are kept and the list ends in the retry footer.
        assertEquals("1,1,2,", pages());
        assertEquals(50, rows(records.recordAdapter.data));
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("Loading failed, tap to retry", ((TextView) last).getText().toString());

        // Tapping the footer asks for page 2 again, then pages 3 and 4: 50 + 50 + 20 = 120 rows,
        // and the end text appears after page 4.
        last.performClick();
        waitUntil(() -> "No more data".equals(((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString()));
        assertEquals("1,1,2,2,3,4,", pages());
        List<WithdrawNotes> data = records.recordAdapter.data;
        assertEquals(120, rows(data));
        // newest first, each row under the header of its day
        assertEquals("0", data.get(1).getAmount());
        assertEquals("119", data.get(data.size() - 1).getAmount());
        // Tracks the latest header while walking the list; each data row's group must equal it.
        String day = null;
        for (WithdrawNotes note : data) {
            if (note.isHeader()) {
                day = note.getHeader();
            } else {
                assertEquals(day, note.getGroup());
            }
        }
    }

    /**
     * Signs in, sets the balance for the new user, taps withdraw on the index and waits until the
     * one config request has been made and the assets load has finished, so the grid is filled
     * before any check.
     */
    private ActivityCash openCash(long redpack) {
        ActivityIndex index = signIn();
        uid = UserSession.getInstance().getUserId();
        Server.setBalance(uid, 0, redpack);
        index.findViewById(R.id.withdraw).performClick();
        ActivityCash cash = follow(index, ActivityCash.class);
        waitUntil(() -> Server.requests("withdraw/withdraw_config").size() == 1 && !GameApi.isAssetsLoading);
        return cash;
    }

    /**
     * Opens the records screen from the cash screen and waits until its first records request has
     * finished loading.
     */
    private ActivityRecords openRecords(ActivityCash cash) {
        cash.findViewById(R.id.cashNotes).performClick();
        ActivityRecords records = follow(cash, ActivityRecords.class);
        waitUntil(() -> !Server.requests("withdraw/withdraw_records").isEmpty() && !GameApi.isNotesLoading);
        return records;
    }

    /**
     * A synthetic downward drag at x 100: down at y 10, moves at 60 and 400, up at 800, each event
     * 50 ms after the last, used to start the swipe layout's refresh.
     */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 60, 400, 800};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 100, ys[i], 0));
        }
    }

    /**
     * The page parameter of every records request in the order sent, each followed by a comma,
     * e.g. "1,1,2,".
     */
    private static String pages() {
        StringBuilder pages = new StringBuilder();
        for (Map<String, String> request : Server.requests("withdraw/withdraw_records")) {
            pages.append(request.get("page")).append(',');
        }
        return pages.toString();
    }

    /**
     * Counts data rows only; day headers add 0.
     */
    private static int rows(List<WithdrawNotes> data) {
        int rows = 0;
        for (WithdrawNotes note : data) {
            rows += note.isHeader() ? 0 : 1;
        }
        return rows;
    }
}
