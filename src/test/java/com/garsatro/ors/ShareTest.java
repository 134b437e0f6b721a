/*
 * Robolectric tests of the invite pages: binding an inviter's code, claiming friend and task
 * rewards, the rule and withdraw links, the per-platform share pages, and saving the QR code after
 * a storage permission. A test usually creates users on Server, signs one in and opens
 * ActivityShare through openShare(), which waits until the page's data has loaded. A flow that
 * needs a second user signs the other in and opens a fresh page. Gallery is registered under the
 * media store authority, so any image the app inserts becomes a real file under Pictures, which
 * the test can open and check.
 */
package com.garsatro.ors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.division.identify.R;
import com.division.identify.wxapi.WXEntryActivity;
import com.garsatro.ors.view.activity.ActivityCash;
import com.garsatro.ors.view.activity.ActivityPermission;
import com.garsatro.ors.view.activity.ActivityShare;
import com.garsatro.ors.view.activity.ActivitySharePlatform;
import com.garsatro.ors.view.activity.ActivityShareRule;
import com.garsatro.ors.view.activity.ActivityUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.client.UserSession;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestBase {

    private static ActivityShare loaded(ActivityShare share) {
        // shareData is set once the page's request returns; before then the lists and labels are
        // empty.
        waitUntil(() -> share.shareData != null);
        return share;
    }

    private static ActivityShare openShare() {
        return loaded(Robolectric.buildActivity(ActivityShare.class).setup().get());
    }

    /**
     * Reads a row the list has already laid out; getChildAt gives null for rows past those.
     */
    private static TextView row(RecyclerView list, int index, int id) {
        return list.getChildAt(index).findViewById(id);
    }

    @Test
    public void friendBindsCodeFromUserPageAndUnknownCodeIsRefused() throws Exception {
        String a = Server.createUser("wx-a");
        String b = Server.createUser("wx-b");
        // b is the friend who will bind a's code.
        signIn(b);
        ActivityUser user = Robolectric.buildActivity(ActivityUser.class).setup().get();
        // The user page's input entry opens the share page with the code input shown and focused.
        user.findViewById(R.id.itemInput).performClick();
        ActivityShare share = loaded(follow(user, ActivityShare.class));
        EditText input = share.findViewById(R.id.etInput);
        assertEquals(View.VISIBLE, share.findViewById(R.id.shareInput).getVisibility());
        assertTrue(input.hasFocus());

        input.setText("Y999");
        share.findViewById(R.id.shareBind).performClick();
        waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code is refused by toast and the input stays open for another try.
        assertEquals(View.VISIBLE, share.findViewById(R.id.shareInput).getVisibility());

        input.setText(Server.inviteCodeOf(a));
        share.findViewById(R.id.shareBind).performClick();
        waitUntil(() -> share.findViewById(R.id.shareUser).getVisibility() == View.VISIBLE);
        assertEquals("邀请码绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, share.findViewById(R.id.shareInput).getVisibility());
        // After binding, the inviter shows as "ID:<uid>(<nickname>)", with the nickname built from
        // the same uid.
        assertEquals("ID:" + a + "(答题用户" + a + ")", text(share.findViewById(R.id.shareNickname)));
    }

    @Test
    public void inviterClaimsFriendRewardOnceAndFinishedTask() throws Exception {
        String a = Server.createUser("wx-a");
        String b = Server.createUser("wx-b");
        signIn(b);
        ActivityShare friend = openShare();
        ((EditText) friend.findViewById(R.id.etInput)).setText(Server.inviteCodeOf(a));
        friend.findViewById(R.id.shareBind).performClick();
        waitUntil(() -> friend.findViewById(R.id.shareUser).getVisibility() == View.VISIBLE);

        // Switching to a shows the inviter's side of the same relation.
        signIn(a);
        ActivityShare share = openShare();
        RecyclerView members = share.findViewById(R.id.recycler_view_user);
        // The friend who bound the code is a's only member.
        assertEquals(1, members.getChildCount());
        assertEquals("答题用户" + b, text(row(members, 0, R.id.itemName)));
        TextView claim = row(members, 0, R.id.itemReceive);
        assertEquals("领取", text(claim));
        // A double tap sends the claim twice: the server pays once and refuses the other.
        claim.performClick();
        claim.performClick();
        waitUntil(() -> "已领取".equals(text(row(members, 0, R.id.itemReceive)))
                && "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        // a single payment of 5000 reaches the server.
        assertEquals(5000, Server.redpack(a));
        // The balance shows as 5000 / 10000 = 0.5.
        assertEquals("0.5", text(share.findViewById(R.id.shareMoney)));

        RecyclerView tasks = share.findViewById(R.id.recycler_view_task);
        // Task row 1 shows progress 1/3, one friend of three, so it is not yet claimable.
        assertEquals("1/3", text(row(tasks, 1, R.id.itemReceive)));
        row(tasks, 1, R.id.itemReceive).performClick();
        // The click on the unfinished task changes nothing on row 0, which is still claimable.
        assertEquals("领取", text(row(tasks, 0, R.id.itemReceive)));
        row(tasks, 0, R.id.itemReceive).performClick();
        waitUntil(() -> "已领取".equals(text(row(tasks, 0, R.id.itemReceive))));
        // The finished task adds 3000, taking 5000 to 8000.
        assertEquals(8000, Server.redpack(a));
        // Only one task request is sent, so the click on the unfinished row made none.
        assertEquals(1, Server.requests("invite/receiveTaskReward").size());
    }

    @Test
    public void ruleAndWithdrawOpen() throws Exception {
        signIn(Server.createUser("wx-a"));
        ActivityShare share = openShare();
        share.findViewById(R.id.view_subtitle).performClick();
        ActivityShareRule rule = follow(share, ActivityShareRule.class);
        // The rule text carries a number from the server's config.
        assertTrue(text(rule.findViewById(R.id.ruleContent)).contains("800012345"));
        share.findViewById(R.id.withdraw).performClick();
        assertEquals(ActivityCash.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    private ActivitySharePlatform openPlatform() throws Exception {
        signIn(Server.createUser("wx-a"));
        ActivityShare share = openShare();
        // The second share button opens the platform page.
        share.findViewById(R.id.btn_share2).performClick();
        return follow(share, ActivitySharePlatform.class);
    }

    @Test
    public void platformPagesShare() throws Exception {
        // Each test registers a new Gallery, whose onCreate clears the files left by earlier
        // tests.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // With QQ installed, the QQ page can address its share to that package.
        shadowOf(app.getPackageManager()).installPackage(qq);
        ActivitySharePlatform platform = openPlatform();
        View share = platform.findViewById(R.id.share);

        assertEquals("微信", text(share));
        share.performClick();
        Intent wx = started();
        // The WeChat image share carries a transaction tag ending in "img".
        assertTrue(wx.getStringExtra("wx_transaction").endsWith("img"));
        // Feeding the started intent to WXEntryActivity completes the WeChat round trip.
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();

        platform.findViewById(R.id.item_qq).performClick();
        // Each platform item moves the pager to its page; QQ is page 1.
        assertEquals(1, platform.viewPager.getCurrentItem());
        assertEquals("QQ", text(share));
        share.performClick();
        // The QQ share is wrapped: the intent actually sent sits in EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mobileqq", send.getComponent().getPackageName());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image was written through Gallery, so the file behind its Uri is not empty.
        assertTrue(Gallery.file(image).length() > 0);

        platform.findViewById(R.id.item_link).performClick();
        assertEquals("复制链接", text(share));
        String uid = UserSession.getInstance().getUserId();
        // The link carries the user's invite code and uid as query parameters.
        assertEquals("http://127.0.0.1:18460/invite.html?code=" + Server.inviteCodeOf(uid) + "&ans_id=" + uid,
                text(platform.findViewById(R.id.linkUrl)));
        share.performClick();
        // Copying the link also shares it to WeChat, tagged as a webpage.
        assertTrue(started().getStringExtra("wx_transaction").endsWith("webpage"));

        platform.findViewById(R.id.btn_cancel).performClick();
        assertTrue(platform.isFinishing());
    }

    @Test
    public void qrCodeSavedToGalleryAfterStoragePermission() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ActivitySharePlatform platform = openPlatform();
        platform.findViewById(R.id.item_code).performClick();
        assertEquals("二维码", text(platform.findViewById(R.id.share)));
        platform.findViewById(R.id.share).performClick();
        // Nothing is saved before storage permission is given; the permission screen is started
        // instead.
        assertNull(Gallery.saved);

        // The permission screen is built from the intent the share page started, then granted.
        ActivityController<ActivityPermission> ask = Robolectric.buildActivity(ActivityPermission.class, started()).setup();
        grant(ask.get());
        assertTrue(ask.get().isFinishing());
        ask.pause().stop().destroy();

        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        File saved = Gallery.saved;
        // The image lands in the shared Pictures folder.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(saved)) {
            assertEquals(4, in.read(head));
        }
        // The file starts with the PNG signature, so the QR code was written as PNG.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    /** The phone's media store: each inserted image is a file in the shared Pictures folder. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test and the provider share it; an inserted file's position in the list
         * is the last path segment of its Uri.
         */
        static final List<File> files = new ArrayList<>();
        /**
         * The file from the latest insert, or null if there has been none.
         */
        static File saved;

        static File file(Uri uri) {
            // Only Uris returned by insert() work here: another segment fails in parseInt or in
            // get.
            return files.get(Integer.parseInt(uri.getLastPathSegment()));
        }

        @Override
        public boolean onCreate() {
            // The statics outlive each provider instance, so they are reset whenever one is
            // created.
            files.clear();
            saved = null;
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // Without a display name the file is named after its position, so the first such
            // insert is "0.jpg".
            saved = new File(dir, name != null ? name : files.size() + ".jpg");
            files.add(saved);
            // The first insert returns <uri>/0, the second <uri>/1.
            return Uri.withAppendedPath(uri, String.valueOf(files.size() - 1));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try {
                // The file is created before opening, because a read-only mode does not create it;
                // createNewFile leaves an existing file as it is.
                file(uri).createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports the same image type.
            return "image/*";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Any update reports one changed row.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
