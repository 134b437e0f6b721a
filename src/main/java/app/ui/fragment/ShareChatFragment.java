/*
 * Share card for chat. It shows the user's id as a bold nickname, a rounded avatar loaded with
 * Glide, and a subtitle from the share config. The QR code for the share link is built the first
 * time the fragment becomes visible, using share data taken from the listener, which must be the
 * share platform activity.
 */
package app.ui.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import app.client.TypedCallback;
import app.client.UserSession;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.StatusBarUtils;
import common.util.AppCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.division.identify.R;
import com.garsatro.ors.entity.ShareConfig;
import com.garsatro.ors.entity.ShareData;
import com.garsatro.ors.view.activity.ActivitySharePlatform;

public class ShareChatFragment extends BaseFragment {

	public TypedCallback<ShareData> shareListener;

	/**
	 * Set only after a QR bitmap has been made, so a failed attempt is retried on the next visible
	 * call.
	 */
	public ImageView codeView;

	public ShareChatFragment() {

	}

	/**
	 * state is handed to the base class and decides whether the page counts as visible when its
	 * view is created.
	 */
	public ShareChatFragment(int state, TypedCallback<ShareData> listener) {
		this.state = state;
		this.shareListener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_share_chat;
	}

	@Override
	public void setupViews() {
		ShareConfig shareConfig = ConfigManager.getInstance().getShareConfig();
		AppUtils.setRoundOutline(findViewSafe(R.id.root_view), StatusBarUtils.dp2px(10.0F));
		TextView nicknameView = (TextView) findViewSafe(R.id.nickname);
		nicknameView.getPaint().setFakeBoldText(true);
		nicknameView.setText(String.format(AppUtils.getConfig().getPlatformCode(), UserSession.getInstance().getUserId()));
		ImageView avatarView = (ImageView) findViewSafe(R.id.iv_avatar);
		String avatar = UserSession.getInstance().getAvatar();
		int radius = StatusBarUtils.dp2px(3.0F);
		if (avatarView != null && avatarView.getContext() != null) {
			try {
				RoundedCorners corners = new RoundedCorners(radius);
				// Corners of 3 dp are cut, and the default cover shows while loading and on error;
				// exceptions thrown while starting the load are only logged.
				RequestOptions options = new RequestOptions().transform(corners, true)
						.override(avatarView.getWidth(), avatarView.getHeight());
				options.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().skipMemoryCache(false).placeholder(R.drawable.default_cover)
						.error(R.drawable.default_cover);
				Glide.with(avatarView.getContext()).load(avatar).apply(options).into(avatarView);
			} catch (RuntimeException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		((TextView) findViewSafe(R.id.updateLog)).setText(shareConfig.getShare_poster_subtitle());
	}

	@Override
	public void onVisible(boolean paused) {
		if (codeView == null && this.shareListener != null) {
			ImageView codeView = (ImageView) findViewSafe(R.id.ic_code);
			// The web link is encoded at 200 by 200, which is smaller than the 800 by 800 code on
			// the code page.
			Bitmap code = AppCache.createQrCode(((ActivitySharePlatform) this.shareListener).getShareData().getShareWeb(), 200, 200);
			if (code != null) {
				this.codeView = codeView;
				codeView.setImageBitmap(code);
			}
		}
	}
}
