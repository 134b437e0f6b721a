/*
 * Runs an update prompt that opens the target app, installs a cached package, or downloads a new
 * one. A Version arrives as JSON in the "version" extra. applyVersion fills in the texts and
 * stores the download URL, target package and mustUpdate flag, and handleUpdate picks which of the
 * three actions applies. handleUpdate runs without a click on every resume just to set the button
 * label, and with a click from the button to carry out the action. The shared UpdateDownloader
 * reports back through onDownloadFinished and onDownloadFailed, which reset the downloading flag
 * and the label.
 */
package com.garsatro.ors.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.client.DownloadListener;
import app.client.SoundClickListener;
import app.client.UpdateDownloader;
import app.crypto.Md5Hasher;
import app.ui.LoadingBaseActivity;
import app.util.AppUtils;
import app.util.FileUtils;
import lib.json.parser.JsonUtils;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.Version;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ActivityUpdate extends LoadingBaseActivity implements DownloadListener {

    /**
     * These labels are read once, when the class loads. The config must be ready before this class
     * is first used, and later config changes are not seen.
     */
    public static String labelNow, labelInstall, labelOpen;
    static {
        final Json config = AppUtils.getConfig();
        labelNow = config.getUpdateNow();
        labelInstall = config.getUpdateInstall();
        labelOpen = config.getUpdateOpen();
    }

    public TextView statusView;
    /**
     * Set from the Version. When true, the cancel button is hidden, back is ignored and touches
     * outside do not close the screen.
     */
    public boolean mustUpdate;

    /**
     * While true, handleUpdate returns at once, neither changing the label nor starting anything.
     */
    public boolean downloading;

    public String downloadUrl;
    public String targetPackage;

    /**
     * One listener serves both buttons, switching on view id: the status button calls handleUpdate
     * as a click, and the cancel button closes the screen.
     */
    public SoundClickListener clickListener = new SoundClickListener(true)  {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.updatePercent:
                    handleUpdate(true);
                    break;

                case R.id.updateCancel:
                    finish();
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // The screen starts out non-dismissable, and applyVersion relaxes this when the update is
        // optional.
        setFinishOnTouchOutside(false);

        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        win.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC000000")));

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;

        statusView = findViewById(R.id.updatePercent);
        statusView.setOnClickListener(clickListener);
        TextView btnCancel = findViewById(R.id.updateCancel);
        btnCancel.setOnClickListener(clickListener);
        btnCancel.setText(AppUtils.getConfig().getUpdateNext());
        TextPaint textPaint = btnCancel.getPaint();
        textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // applyVersion may finish the activity right away if the extra is missing or holds no
        // update.
        applyVersion(getIntent());
    }

    /**
     * With click false only the label changes; with click true the matching action runs as well.
     * The order of checks gives an installed target priority over a cached file, and a cached file
     * priority over a download.
     */
    public final void handleUpdate(boolean click) {
        if (downloading) {
            return;
        }
        Context context = getApplicationContext();
        boolean installed = false;
        try {
            // The lookup throws when the package is not installed, which leaves installed false.
            // Any other error is swallowed the same way.
            context.getPackageManager().getPackageInfo(targetPackage, PackageManager.GET_GIDS);
            installed = true;
        } catch (Throwable e) {
        }
        statusView.setText(labelNow);
        if (installed) {
            statusView.setText(labelOpen);
            if (click) {
                Context appContext = getApplicationContext();
                try {
                    Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage(targetPackage);
                    if (launchIntent != null) {
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        // NEW_TASK is needed because the launch goes through the application
                        // context, not this activity.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(launchIntent);
                    }
                } catch (Exception e) {
                    // If the launch fails, the error is logged and a short toast is shown instead.
                    e.printStackTrace();
                    AppCache.showToast("\u672a\u5b89\u88c5\u6b64\u5e94\u7528", Toast.LENGTH_SHORT);
                }
            }
            return;
        }

        Context appContext = getApplicationContext();
        Pair<Boolean, File> localCache;
        // With no URL there is nothing to look for on disk, so the pair marks no usable cache.
        if (TextUtils.isEmpty(downloadUrl)) {
            localCache = new Pair<>(false, null);
        } else {
            File apkDir = new File(FileUtils.getTempDir(appContext) + File.separator + "Apk");
            if (!apkDir.exists()) {
                apkDir.mkdirs();
            }
            // The cache file is named by the MD5 hex of the URL, so each URL maps to one file and
            // a changed URL never reuses an older download.
            File apkFile = new File(apkDir.getAbsolutePath() + File.separator + Md5Hasher.md5Hex(downloadUrl) + ".apk");
            int versionCode = -1;
            if (apkFile.isFile() && apkFile.exists()) {
                // the cached file only counts when its first bytes match a known header
                boolean validHeader = false;
                if (!apkFile.isDirectory()) {
                    InputStream stream = null;
                    try {
                        stream = new FileInputStream(apkFile);
                        byte[] header = new byte[4];
                        // A read of fewer than 4 bytes counts as an invalid header.
                        validHeader = stream.read(header, 0, 4) == 4
                                && (Arrays.equals(FileUtils.APK_HEADER, header)
                                || Arrays.equals(FileUtils.ALT_APK_HEADER, header));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
                if (validHeader) {
                    try {
                        // The package manager must also parse the archive. A null result throws
                        // here, and that or any other error leaves versionCode at -1, which marks
                        // the cache as unusable.
                        versionCode = appContext.getPackageManager()
                                .getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES).versionCode;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        versionCode = -1;
                    }
                }
            }
            // first says whether the cached file can be installed; second is the file, which may
            // not exist.
            localCache = new Pair<>(versionCode > -1, apkFile);
        }
        if (localCache.first) {
            statusView.setText(labelInstall);
            if (click) {
                UpdateDownloader.getInstance().installApk(getApplicationContext(), localCache.second);
            }
        } else {
            // With no usable cache, a click starts the download with this activity as its
            // listener. The label stays as labelNow, set above.
            if (click) {
                UpdateDownloader
                        .getInstance()
                        .startDownload(getApplicationContext(), downloadUrl, this);
            }
        }
    }

    /**
     * Finishes the screen when the extra is absent, does not parse, or says no update is needed.
     */
    public final void applyVersion(Intent intent) {
        String json = intent.getStringExtra("version");
        if(TextUtils.isEmpty(json)){
            finish();
            return;
        }
        Version version = JsonUtils.fromJson(json, Version.class);
        if(version == null || !version.isUpdate()){
            finish();
            return;
        }

        TextView txtTitle = findViewById(R.id.updateTitle);
        txtTitle.getPaint().setFakeBoldText(true);
        // The config title is a format pattern that takes the target version.
        txtTitle.setText(String.format(AppUtils.getConfig().getUpdateTitle(), version.getTarget_version()));
        TextView txtLog = findViewById(R.id.updateLog);
        txtLog.setText(AppUtils.fromHtml(version.getDesc()));

        findViewById(R.id.updateCancel).setVisibility(
                version.isMustUpdate()
                        ? View.GONE : View.VISIBLE);

        mustUpdate = version.isMustUpdate();
        downloadUrl = version.getDownurl();
        targetPackage = version.getTarget_package();

        setFinishOnTouchOutside(!mustUpdate);
        statusView.setText(labelNow);

        // Registered on the shared downloader so that results reach this instance, including when
        // it is reused through onNewIntent.
        UpdateDownloader.getInstance().listener = this;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen comes back, so the label reflects whether the app is now
        // installed or the file cached.
        handleUpdate(false);
    }

    @Override
    public void onBackPressed() {
        if (mustUpdate) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the shared downloader to release its tasks when the screen is destroyed.
        UpdateDownloader.getInstance().releaseTasks();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Version replaces the stored fields on the same instance.
        applyVersion(intent);
    }

    @Override
    public void onDownloadFinished(File apk) {
        downloading = false;
        statusView.setText(labelInstall);
        // A finished download goes straight to install with the file received.
        UpdateDownloader.getInstance().installApk(getContext().getApplicationContext(), apk);
    }

    @Override
    public void onDownloadFailed(int code, String message) {
        downloading = false;
        // After a failure the label returns to the download action so the user can try again.
        statusView.setText(labelNow);
        AppCache.showToast(message, Toast.LENGTH_SHORT);
    }
}
