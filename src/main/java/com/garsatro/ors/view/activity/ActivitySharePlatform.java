/*
 * Shows a four-tab share screen and sends out the content of the current page when the share
 * button is tapped. The share payload arrives as JSON in the "share" intent extra. parseIntent
 * parses it on create and again on each new intent, and the pages read it through getShareData,
 * because this activity is their TypedCallback. Tab icons and pager positions match one to one: 0
 * and 1 are chat-image pages, 2 is the code page and 3 is the link page. selectTab and the click
 * handler both rely on that order. Tapping share branches on the type of the fragment at the
 * current pager index.
 */
package com.garsatro.ors.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import lib.json.parser.JsonUtils;
import app.client.SoundClickListener;
import app.client.TypedCallback;
import app.client.UserSession;
import app.main.core.ui.adapter.SharePagerAdapter;
import app.ui.LoadingBaseActivity;
import app.ui.PlatformPageListener;
import app.ui.fragment.ShareChatFragment;
import app.ui.fragment.ShareCodeFragment;
import app.ui.fragment.ShareCodeHolder;
import app.main.core.ui.fragment.ShareLinkFragment;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.PermissionHelper;
import app.util.StatusBarUtils;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.ShareData;
import com.garsatro.ors.view.widgets.ViewPager2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享平台页
 */
public class ActivitySharePlatform extends LoadingBaseActivity implements TypedCallback<ShareData> {

    /**
     * Indexed by pager position: 0 wx, 1 qq, 2 code, 3 link. selectTab indexes this array
     * directly, so its order must match the fragments added in onCreate.
     */
    public ImageView[] shareItems = new ImageView[4];
    public ViewPager2 viewPager;
    public SharePagerAdapter pagerAdapter;
    public ShareData shareData;

    /**
     * An empty or missing extra shows the configured error toast and finishes. shareData then
     * keeps its earlier value, which is null on first launch; getShareData covers that case.
     */
    public final void parseIntent(final Intent intent) {
        final String shareJson = intent.getStringExtra("share");
        if (TextUtils.isEmpty(shareJson)) {
            AppCache.showToast(AppUtils.getConfig().getPlatformError(), Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // The parsed result replaces any earlier share data, so after a new intent the pages read
        // the new payload the next time they ask for it.
        shareData = JsonUtils.fromJson(shareJson, ShareData.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_platform);
        // Parsing runs before the pages are created so they can read the data through
        // getShareData. If parsing calls finish, the rest of onCreate still runs, because finish
        // does not stop the current method.
        parseIntent(getIntent());
        StatusBarUtils.setStatusBarLightMode(this, false);

        findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        findViewById(R.id.share).setOnClickListener(clickListener);

        // The icons are fetched in the same order as the pages added to the pager below.
        shareItems[0] = findViewById(R.id.item_wx);
        shareItems[1] = findViewById(R.id.item_qq);
        shareItems[2] = findViewById(R.id.item_code);
        shareItems[3] = findViewById(R.id.item_link);

        shareItems[0].setOnClickListener(clickListener);
        shareItems[1].setOnClickListener(clickListener);
        shareItems[2].setOnClickListener(clickListener);
        shareItems[3].setOnClickListener(clickListener);

        final Json config = AppUtils.getConfig();
        TextView cancelText = findViewById(R.id.btn_cancel);
        cancelText.setText(config.getPlatformCancel());

        TextView wxText = findViewById(R.id.share);
        wxText.setText(config.getPlatformWX());

        viewPager = findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new PlatformPageListener(this));
        pagerAdapter = new SharePagerAdapter(getSupportFragmentManager());
        // Each page receives its pager index and this activity as its callback. The index passed
        // must equal the position at which the page is added.
        pagerAdapter.fragments.add(new ShareChatFragment(0, this));
        pagerAdapter.fragments.add(new ShareChatFragment(1, this));
        pagerAdapter.fragments.add(new ShareCodeFragment(2, this));
        pagerAdapter.fragments.add(new ShareLinkFragment(3, this));
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 covers all three pages other than the current one.
        viewPager.setOffscreenPageLimit(3);
        // defaultIndex is 0, so the screen opens on the first chat-image tab.
        selectTab(defaultIndex);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    public ShareData getShareData() {
        return shareData == null ? new ShareData() : shareData;
    }

    /**
     * Clears the selection on all icons, marks one, then moves the pager. A position outside 0–3
     * throws on the array access before the pager moves.
     */
    public final void selectTab(final int position) {
        for (final ImageView view : shareItems) {
            view.setSelected(false);
        }
        shareItems[position].setSelected(true);
        viewPager.setCurrentItem(position);
    }

    /**
     * One listener serves the four tab icons, the share button and cancel. Note that item_wx maps
     * to 0 and item_qq to 1, matching the order of the fragments.
     */
    public SoundClickListener clickListener = new SoundClickListener() {
        @Override
        public void onViewClick(final View v) {
            switch (v.getId()) {
                case R.id.item_qq: {
                    selectTab(1);
                    break;
                }

                case R.id.item_wx: {
                    selectTab(0);
                    break;
                }

                case R.id.item_code: {
                    selectTab(2);
                    break;
                }

                case R.id.item_link: {
                    selectTab(3);
                    break;
                }

                case R.id.share: {
                    // The action follows the fragment at the pager's current index, not the
                    // selected icon; selectTab keeps the two in step.
                    final int index = viewPager.getCurrentItem();
                    final Fragment fragment = pagerAdapter.fragments.get(index);
                    if (fragment instanceof ShareChatFragment) {
                        final ShareChatFragment sharePageFragment = (ShareChatFragment) fragment;
                        // The page's root_view is captured as a bitmap, so the shared image is
                        // what that page shows.
                        final View shareView = sharePageFragment.findViewSafe(R.id.root_view);
                        final Bitmap bitmap = FileUtils.captureView(shareView);
                        final Context context = sharePageFragment.getContext();
                        String platform;
                        // Index 0 sends through the WeChat open SDK. Any other ShareChatFragment
                        // index (here only 1) takes the mobileqq package path.
                        if (index == 0) {
                            // The API object is created lazily and cached in AppCache. The link
                            // branch below reuses the same cached object.
                            if (AppCache.wxApi == null) {
                                AppCache.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                            }
                            final WXImageObject imgObj = new WXImageObject(bitmap);
                            final WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = imgObj;
                            // The thumbnail is a 200x200 scaled copy. The full capture is recycled
                            // only after both the image object and the thumbnail have been built
                            // from it.
                            final Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                            bitmap.recycle();
                            msg.thumbData = AppCache.compressBitmap(thumbBmp, true);
                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction id is the current time in milliseconds followed by
                            // "img".
                            req.transaction = System.currentTimeMillis() + "img";
                            req.message = msg;
                            req.scene = 0;
                            AppCache.wxApi.sendReq(req);
                            platform = "wx";
                        } else {
                            // 检查是否安装了QQ
                            Pair<Boolean, String> qqPair;
                            try {
                                // Any exception from the package lookup, including the package not
                                // being installed, falls through to the false pair.
                                if (Answer.instance.getApplicationContext().getPackageManager()
                                        .getPackageInfo("com.tencent.mobileqq", PackageManager.GET_GIDS) != null) {
                                    qqPair = new Pair<>(Boolean.TRUE, "com.tencent.mobileqq");
                                } else {
                                    qqPair = new Pair<>(Boolean.FALSE, "");
                                }
                            } catch (Throwable e) {
                                qqPair = new Pair<>(Boolean.FALSE, "");
                            }
                            // Only the Boolean half of the pair is read.
                            if (qqPair.first) {
                                try {
                                    // The capture is inserted into the shared image store to get a
                                    // URI for the send intent. Any exception from insert, parse or
                                    // start is printed, and the share is skipped.
                                    final String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
                                    final Uri uri = Uri.parse(url);
                                    final Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND);
                                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setType("image/*");
                                    // The intent names the JumpActivity of that package
                                    // explicitly, and it is still wrapped in a chooser titled
                                    // "Share".
                                    intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                                    context.startActivity(Intent.createChooser(intent, "Share"));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AppCache.showToast("未安装QQ客户端", Toast.LENGTH_SHORT);
                            }
                            // The platform is set to "qq" whether or not the client was found or
                            // the send succeeded, so tracking counts taps rather than completed
                            // shares.
                            platform = "qq";
                        }
                        // Both chat branches report exactly once, here.
                        AppCache.trackShare(platform);
                    } else if (fragment instanceof ShareCodeFragment) {
                        final ShareCodeFragment codeFragment = (ShareCodeFragment) fragment;
                        // Tracked before the codeView check, so taps made before a code exists are
                        // still counted.
                        AppCache.trackShare("qr");
                        // If no code view exists yet, the tap is only tracked and nothing else
                        // happens.
                        if (codeFragment.codeView != null) {
                            if (PermissionHelper.getInstance().hasStoragePermissions(codeFragment.getContext())) {
                                codeFragment.saveImage();
                            } else {
                                // 无存储权限时先申请权限，授权后再保存
                                final PermissionHelper permissionHelper = PermissionHelper.getInstance();
                                final Context context = codeFragment.getContext();
                                // A ShareCodeHolder wrapping this fragment is stored as the
                                // helper's callback before ActivityPermission is launched, so it
                                // is already in place when that screen starts.
                                permissionHelper.callback = new ShareCodeHolder(codeFragment);
                                final Intent intent = new Intent(context, ActivityPermission.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    } else if (fragment instanceof ShareLinkFragment) {
                        final ShareLinkFragment linkFragment = (ShareLinkFragment) fragment;
                        // Tracked before the URL check, like the code branch, so taps made while
                        // no URL is set are still counted.
                        AppCache.trackShare("link");
                        if (!TextUtils.isEmpty(linkFragment.shareUrl)) {
                            final Context context = linkFragment.getContext();
                            final UserSession session = UserSession.getInstance();
                            // A missing session nickname is filled from the cached "nickname"
                            // before formatting. The nickname is titleFormat's single argument: a
                            // format of "%s invites you" with nickname X gives "X invites you".
                            if (TextUtils.isEmpty(session.nickname)) {
                                session.nickname = AppCache.getString("nickname");
                            }
                            final String title = String.format(linkFragment.titleFormat, session.nickname);
                            final String description = linkFragment.description;
                            final String webUrl = linkFragment.shareUrl;
                            if (AppCache.wxApi == null) {
                                AppCache.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                            }
                            final WXWebpageObject webpage = new WXWebpageObject(webUrl);
                            final WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = title;
                            msg.description = description;
                            // The link thumbnail is the launcher icon scaled to 200x200. The
                            // decoded original is recycled after scaling.
                            final Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                            final Bitmap thumbBmp = Bitmap.createScaledBitmap(icon, 200, 200, true);
                            icon.recycle();
                            msg.thumbData = AppCache.compressBitmap(thumbBmp, true);
                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // Uses the same millisecond transaction id as the image branch, with
                            // the suffix "webpage" instead.
                            req.transaction = System.currentTimeMillis() + "webpage";
                            req.message = msg;
                            req.scene = 0;
                            AppCache.wxApi.sendReq(req);
                        }
                    }
                    break;
                }

                // Cancel just finishes, without sending or tracking anything.
                case R.id.btn_cancel: {
                    finish();
                    break;
                }
            }
        }
    };

    /**
     * The tab that onCreate selects first.
     */
    public static final int defaultIndex = 0;
}
