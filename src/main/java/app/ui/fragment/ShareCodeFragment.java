/*
 * Share page that shows a large QR code for the share path once the page becomes visible, and can
 * save that code as a PNG. Saving first writes into an app save folder. On Android Q and above it
 * then publishes the file to the gallery. On older versions it copies the file to an image path
 * and asks the media scanner to index the copy.
 */
package app.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.client.TypedCallback;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.MediaScanner;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.entity.ShareData;
import com.garsatro.ors.view.activity.ActivitySharePlatform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareCodeFragment extends BaseFragment {

	public static final int CODE_TYPE = 0;

	public TypedCallback<ShareData> shareListener;
	public ImageView codeView;

	public ShareCodeFragment() {

	}

	public ShareCodeFragment(int state, TypedCallback<ShareData> listener) {
		this.state = state;
		this.shareListener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_share_code;
	}

	@Override
	public void setupViews() {
	}

	@Override
	public void onVisible(boolean paused) {
		// This runs only until a QR bitmap exists, and it needs the listener to be the share
		// platform activity.
		if (codeView == null && this.shareListener != null) {
			((TextView) findViewSafe(R.id.codeTitle)).setText(AppUtils.getConfig().getPlatformCodeTips());
			ImageView codeView = (ImageView) findViewSafe(R.id.ic_code);
			Bitmap code = AppCache.createQrCode(((ActivitySharePlatform) this.shareListener).getShareData().getSharePath(), 800, 800);
			if (code != null) {
				this.codeView = codeView;
				// The drawing cache is enabled so that saveImage can read the rendered code back
				// as a bitmap.
				codeView.setDrawingCacheEnabled(true);
				codeView.setImageBitmap(code);
			}
		}
	}

	/**
	 * Needs onVisible to have set codeView first. The success toast appears only when both the
	 * local write and the gallery or copy step succeed; every failure ends without a message.
	 */
	public final void saveImage() {
		Bitmap tmpBitmap = codeView.getDrawingCache();
		if (tmpBitmap == null) {
			// 绘图缓存能返回一个用于保存当前View cache的Bitmap.
			// 如果绘图缓存不可用，该方法会返回null，
			// 但是如果 drawing cache已经启用并且cache确实存在，该方法总是返回可用的Bitmap.
			tmpBitmap = FileUtils.captureView(codeView);
		}
		if (tmpBitmap != null) {
			String savePath = FileUtils.getSavePath(getContext());
			String separator = File.separator;
			File dir = new File(savePath + separator + "Image");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The file name is the current time in milliseconds plus .png, so saves made in
			// different milliseconds do not overwrite each other.
			String imagePath = dir.getAbsolutePath() + separator + System.currentTimeMillis() + ".png";
			Context context = getContext();
			File image = new File(imagePath);
			boolean saveStatus;
			try {
				FileOutputStream stream = new FileOutputStream(image);
				boolean compressed;
				try {
					// PNG is lossless, so the quality value of 80 has no effect; the stream is
					// closed even if compress throws.
					compressed = tmpBitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
					stream.flush();
				} finally {
					stream.close();
				}
				if (compressed) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						saveStatus = FileUtils.saveToGallery(context, image);
					} else {
						String copyPath = FileUtils.createImagePath(context);
						saveStatus = FileUtils.copyFile(image.getAbsolutePath(), copyPath);
						try {
							MediaScanner scanner = new MediaScanner(context);
							String[] paths = {copyPath};
							String[] mimeTypes = {MimeTypeMap.getSingleton().getMimeTypeFromExtension("png")};
							MediaScannerConnection connection = scanner.connection;
							// The paths and types are set before connect. A missing connection
							// skips the scan, and scan errors never change the save status.
							if (connection != null) {
								scanner.paths = paths;
								scanner.mimeTypes = mimeTypes;
								connection.connect();
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				} else {
					saveStatus = false;
				}
			} catch (IOException e) {
				e.printStackTrace();
				saveStatus = false;
			}
			if (saveStatus) {
				AppCache.showToast(AppUtils.getConfig().getPlatformSave(), Toast.LENGTH_SHORT);
			}

		}
	}
}
