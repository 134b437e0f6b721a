/*
 * The main quiz screen loads a question set over the network, shows it in the answer container and
 * two red-packet views, and wires the bottom buttons to the task, share, cash, new-user and
 * service flows. loadUserData sends its results back through this activity's ResultCallback
 * methods: onProgress shows the loading view, onFailed shows an error with retry, and onSuccess
 * fills the views. The first success also sets up ads and reports installed apps, guarded by
 * answerInitialized and a null bannerView. The activity observes the app-wide EventNotifier from
 * onCreate until onDestroy, so a "refresh" event can reload data in task mode. Background music
 * and the keep-screen-on flag follow the lifecycle, and leaving the screen with back needs two
 * presses within two seconds.
 */
package com.garsatro.ors.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import ads.manager.AdManager;
import ads.view.InterstitialController;
import ads.view.NativeAdManager;

import app.api.AnswerDataSubscriber;
import app.api.ApiService;
import app.api.GameApi;
import app.api.PackageReportCallback;
import app.api.StepSubmitter;
import app.client.AssetsCallback;
import app.client.EventNotifier;
import app.client.SimpleCallback;
import app.client.SoundClickListener;
import app.client.SoundManager;
import app.client.UpdateCheckCallback;
import app.client.UserSession;
import app.net.client.ApiHelper;
import app.network.callback.ResultCallback;
import app.ui.IndexDismissListener;
import app.ui.LoadingBaseActivity;
import app.ui.NewUserRewardCallback;
import app.util.AppContext;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DeviceInfo;
import app.util.FileUtils;
import app.util.InstalledAppLoader;
import app.util.ListConsumer;
import app.util.PermissionHelper;
import app.util.StatusBarUtils;
import app.risk.ConfigFileWriter;
import app.risk.RiskChecker;

import common.text.StringUtils;
import common.util.AppCache;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.division.identify.R;
import com.garsatro.ors.Answer;
import com.garsatro.ors.ad.view.BannerView;
import com.garsatro.ors.entity.AnswerData;
import com.garsatro.ors.entity.Notice;
import com.garsatro.ors.entity.ServiceConfig;
import com.garsatro.ors.entity.UserAssets;
import com.garsatro.ors.view.dialog.DialogAnswerError;
import com.garsatro.ors.view.dialog.DialogAnswerRight;
import com.garsatro.ors.view.dialog.DialogNewPeople;
import com.garsatro.ors.view.dialog.DialogQQ;
import com.garsatro.ors.view.dialog.DialogReward;
import com.garsatro.ors.view.widgets.AnswerContainer;
import com.garsatro.ors.view.widgets.AssetsView;
import com.garsatro.ors.view.widgets.LoadingView;
import com.garsatro.ors.view.widgets.RedPacketView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.jetbrains.annotations.NotNull;

public class ActivityIndex extends LoadingBaseActivity implements ResultCallback, LoadingView.OnRefreshListener, RedPacketView.OnReceiveListener, SimpleCallback, DialogInterface.OnDismissListener, Observer {

    public static final int defaultIndex = 0;
    public AnswerContainer answerContainer;
    /**
     * Slot i holds the view whose setIndex(i) is called in onCreate, so the index a view reports
     * matches its array position.
     */
    public RedPacketView[] redPackets = new RedPacketView[2];
    public LoadingView loadingView;

    public UpdateCheckCallback updateCallback;
    public BannerView bannerView;
    public AssetsView assetsView;
    /**
     * Set on the first onSuccess so ad SDK setup and the installed-app report run once per
     * activity instance, although onSuccess runs after every reload.
     */
    public boolean answerInitialized = false;
    /**
     * Makes updateNewPeopleButton schedule the delayed new-user dialog at most once per activity
     * instance, although that method runs after every successful load.
     */
    public boolean newPeopleChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_index);
        AppContext app = Answer.app;
        // The notifier lives on the app object and outlives this activity, so it is created on
        // first use; onDestroy removes this observer so the notifier stops holding a destroyed
        // activity.
        if (app.notifier == null) {
            app.notifier = new EventNotifier();
        }
        app.notifier.addObserver(this);

        answerContainer = findViewById(R.id.answerContainer);
        answerContainer.setAnswerPassListener(this);

        redPackets[0] = findViewById(R.id.boxPacket1);
        redPackets[1] = findViewById(R.id.boxPacket2);

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) redPackets[0].getLayoutParams();
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) redPackets[1].getLayoutParams();

        redPackets[0].setOnReceiveListener(this);
        redPackets[1].setOnReceiveListener(this);
        redPackets[0].setIndex(0);
        redPackets[1].setIndex(1);

        findViewById(R.id.share).setOnClickListener(clickListener);
        findViewById(R.id.newPeople).setOnClickListener(clickListener);
        findViewById(R.id.service).setOnClickListener(clickListener);
        findViewById(R.id.withdraw).setOnClickListener(clickListener);
        findViewById(R.id.task).setOnClickListener(clickListener);

        loadingView = findViewById(R.id.loading);
        loadingView.setOnRefreshListener(this);

        // The service, withdraw and share buttons are forced visible only outside task mode. In
        // task mode they keep their layout visibility and the task button shows instead.
        boolean isTask = ConfigManager.getInstance().isTaskVisible();

        if (!isTask) {

            findViewById(R.id.service).setVisibility(View.VISIBLE);
            findViewById(R.id.withdraw).setVisibility(View.VISIBLE);
            findViewById(R.id.share).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.task).setVisibility(View.VISIBLE);
        }

        Notice notice = ConfigManager.getInstance().getConfig().getNotice();
        // The notice appears only when it exists, is enabled and has text; setSelected(true) is
        // what lets a marquee-ellipsized TextView start scrolling.
        if (null != notice && notice.isEnable() && !TextUtils.isEmpty(notice.getNotice())) {

            TextView noticeTextView = findViewById(R.id.notice);
            noticeTextView.setVisibility(View.VISIBLE);
            noticeTextView.setSelected(true);

            // The notice text is treated as HTML, so tags in the configured string are rendered,
            // not shown literally.
            noticeTextView.setText(AppUtils.fromHtml(notice.getNotice()));
        }

        ServiceConfig serviceConfig = ConfigManager.getInstance().getServiceConfig();

        if (!isTask && null != serviceConfig &&
                serviceConfig.isEnable() &&
                !TextUtils.isEmpty(serviceConfig.getCode())) {
            findViewById(R.id.service).setVisibility(View.VISIBLE);
        }

        AppCache.trackEvent(Answer.app.getContext(), "user", "action", "answer");
        new StepSubmitter().submitStep("30", "conversion30", null);

        updateCallback = new UpdateCheckCallback();
        // The callback gets a handler on the current looper only if it has none; onDestroy removes
        // that handler's pending messages, so queued update work does not run after the activity
        // is gone.
        if (updateCallback.handler == null) {
            updateCallback.handler = new Handler(Looper.myLooper());
        }
        GameApi.update(updateCallback);

        assetsView = findViewById(R.id.userAssets);

        // The first load shows the loading view; onRefresh and a wrong answer also reload with it,
        // while the notifier refresh reloads without it.
        loadUserData(true);

        Context context = Answer.app.getContext();
        // With storage permission, ConfigFileWriter is started only when the hidden file's content
        // reads as null or empty, so a file that already has content is left as it is.
        if (PermissionHelper.getInstance().hasStoragePermissions(context)) {

            String path = FileUtils.getExternalStoragePath();
            File configFile = new File(path, ".devs.txt");

            String content = FileUtils.readTextFile(configFile);
            if (TextUtils.isEmpty(content)) {

                new ConfigFileWriter(configFile).start();
            }
        }
    }

    /**
     * Used as the dismiss listener of the reward dialog in showAnswerResult; dismissing it
     * triggers nothing here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Builds the API service and fetches questions on the io scheduler, then delivers the result
     * on the main thread to AnswerDataSubscriber, which gets this activity as its callback.
     * showLoading is passed to it, and onProgress shows the loading view only when its first
     * argument is true.
     */
    public final void loadUserData(boolean showLoading) {

        ApiHelper.createRetrofit()
                .create(ApiService.class)
                .fetchQuestions(ApiHelper.getCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnswerDataSubscriber(this, showLoading));
    }

    /**
     * Nothing changes in task mode or when the new-people config is disabled. Otherwise visibility
     * follows UserSession.isNewUser, and the first time the button shows, the dialog opens one
     * second later. The checked argument is not read.
     */
    public final void updateNewPeopleButton(boolean checked) {

        if (ConfigManager.getInstance().isTaskVisible()) return;

        boolean enable = ConfigManager.getInstance().getNewPeopleConfig().isEnable();

        boolean showNewPeople = UserSession.getInstance().isNewUser;

        if (!enable) return;

        View view = findViewById(R.id.newPeople);

        if (!showNewPeople) {

            view.setVisibility(View.GONE);
        } else {

            view.setVisibility(View.VISIBLE);

            if (newPeopleChecked) return;

            newPeopleChecked = true;

            if (showNewPeople) {

                // This Handler binds to the calling thread's looper, which is the main thread here
                // because onSuccess runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may be closed during the one-second delay, and a dialog
                        // cannot be shown on a destroyed activity.
                        if (!isDestroyed()) showNewPeopleDialog(ActivityIndex.this);
                    }
                }, 1000);
            }
        }
    }

    /**
     * The result must be an AnswerData; any other type throws ClassCastException at the cast. A
     * null result leaves the current questions in place, while the loading view is still hidden.
     */
    @Override
    public void onSuccess(Object result) {

        AnswerData answerData = (AnswerData) result;

        if (null != loadingView) {

            loadingView.resetState();
            loadingView.setVisibility(View.GONE);
        }

        if (null != answerContainer && null != answerData) {

            answerContainer.setAnswer(answerData);
        }

        // Red packets show only for a ready session. Their flashing starts 0 ms and 1000 ms apart
        // so the two alternate, and restoreCountdown resumes each saved timer.
        if (UserSession.getInstance().ready) {

            redPackets[0].setVisibility(View.VISIBLE);
            redPackets[1].setVisibility(View.VISIBLE);

            redPackets[0].startFlashing(0L);
            redPackets[1].startFlashing(1000L);

            redPackets[0].restoreCountdown();
            redPackets[1].restoreCountdown();
        } else {

            redPackets[0].setVisibility(View.GONE);
            redPackets[1].setVisibility(View.GONE);
        }

        updateNewPeopleButton(false);

        if (!answerInitialized) {
            answerInitialized = true;

            // One-time ad SDK setup and installed-app report
            Context context = getContext();
            // Ads are set up only when the first value of the risk checker's block state is false.
            // Interstitial setup is nested inside the rewarded-ad branch, and native ads inside
            // that, so each needs the conditions of the ones above it.
            if (!RiskChecker.getInstance().getBlockState().first) {
                if (UserSession.getInstance().ready && !StringUtils.isEmpty("YOUR_REWARD_PLACEMENT_ID")) {
                    AdManager.markInitialized("YOUR_REWARD_PLACEMENT_ID");
                    ATRewardVideoAutoAd.init(context, new String[]{"YOUR_REWARD_PLACEMENT_ID"}, null);
                    if (!StringUtils.isEmpty("YOUR_INTERSTITIAL_PLACEMENT_ID")) {
                        ATInterstitialAutoAd.init(context, new String[]{"YOUR_INTERSTITIAL_PLACEMENT_ID"}, null);
                        NativeAdManager nativeAdManager = NativeAdManager.getInstance();
                        int width = StatusBarUtils.getScreenWidth();
                        if (!ConfigManager.getInstance().isTaskVisible() && !StringUtils.isEmpty("YOUR_NATIVE_PLACEMENT_ID")) {
                            if (UserSession.getInstance().ready && UserSession.getInstance().ready
                                    && !RiskChecker.getInstance().getBlockState().first) {
                                nativeAdManager.initLoader(context, "YOUR_NATIVE_PLACEMENT_ID", width);
                                // A native ad is requested only when the loader has none ready,
                                // which avoids a second request for an ad already loaded.
                                if (!nativeAdManager.loader.checkAdStatus().isReady()) {
                                    nativeAdManager.loader.makeAdRequest();
                                }
                            }
                        }
                    }
                }
            }
            // Runs once per activity whatever the block state: the installed-app list is loaded on
            // the io scheduler and handed on the main thread to ListConsumer, which passes it to
            // the report callback.
            PackageReportCallback reportCallback = new PackageReportCallback(null);
            io.reactivex.Observable.create(new InstalledAppLoader()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ListConsumer(reportCallback));
        }

        // bannerView is assigned before the ad conditions are checked, so if they fail on the
        // first success the banner is not tried again on later loads.
        if (null == bannerView) {

            bannerView = findViewById(R.id.banner);
            int width = StatusBarUtils.getScreenWidth();
            if (!StringUtils.isEmpty("YOUR_BANNER_PLACEMENT_ID")) {
                if (UserSession.getInstance().ready && !RiskChecker.getInstance().getBlockState().first) {
                    bannerView.nativeContainer = bannerView.findViewById(R.id.nativeContainer);
                    bannerView.bannerAd = new ATBannerView(bannerView.getContext());
                    bannerView.bannerAd.setPlacementId("YOUR_BANNER_PLACEMENT_ID");
                    bannerView.bannerAd.setBannerAdListener(bannerView);
                    HashMap<String, Object> extra = new HashMap<>();
                    // Banner keeps a 700:90 aspect ratio at full screen width
                    int height = width * 90 / 700;
                    extra.put("key_width", width);
                    extra.put("key_height", height);
                    bannerView.bannerAd.setLocalExtra(extra);
                    bannerView.bannerAd.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                    bannerView.nativeContainer.addView(bannerView.bannerAd);
                    bannerView.bannerAd.loadAd();
                }
            }
        }

        // In task mode the assets view shows the total ad video count that came with the
        // questions.
        if (ConfigManager.getInstance().isTaskVisible() && null != answerData) {

            assetsView.setTotalVideoNum(answerData.getTotal_ad_num());
        }
    }

    @Override
    public void onProgress(Object... objects) {

        if (null != loadingView && null != objects) {

            // Expects a Boolean first element; an empty array throws
            // ArrayIndexOutOfBoundsException and a non-Boolean one throws ClassCastException.
            // False leaves the loading view as it is.
            boolean progress = (boolean) objects[0];
            if (progress) {

                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoadingMessage(AppUtils.getConfig().getAnswerLoading());
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {

        // The error shows in the loading view, whose refresh action calls onRefresh and so
        // loadUserData(true).
        if (null != loadingView) {

            loadingView.setVisibility(View.VISIBLE);
            loadingView.showError(msg);
        }
    }

    @Override
    public void onDestroy() {

        // Sound is stopped and effects released, the update handler is cleared and this observer
        // is removed before the base class tears down.
        SoundManager soundManager = SoundManager.getInstance();
        soundManager.stopBgm();
        soundManager.releaseEffect();

        if (null != updateCallback && null != updateCallback.handler) {

            updateCallback.handler.removeCallbacksAndMessages(null);
        }

        Observable notifier = Answer.app.notifier;
        if (null != notifier) notifier.deleteObserver(this);

        super.onDestroy();
    }

    @Override
    public void update(Observable o, Object arg) {

        if (o instanceof EventNotifier) {

            // Only the string "refresh" from EventNotifier counts, and it reloads only in task
            // mode. runOnUiThread is used because notifyObservers runs on whichever thread calls
            // it.
            if (null != arg && arg instanceof String && "refresh".equals(arg)) {

                if (ConfigManager.getInstance().isTaskVisible()) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            loadUserData(false);
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event of a press goes to onBackPressed and is consumed; repeats from
        // a held key fall through to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {

            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows nothing when the new-people config is disabled or in task mode. The dialog reports its
     * reward through NewUserRewardCallback and its dismissal through IndexDismissListener.
     */
    public static void showNewPeopleDialog(ActivityIndex activity) {

        if (!ConfigManager.getInstance().getNewPeopleConfig().isEnable() || ConfigManager.getInstance().isTaskVisible()) {
            return;
        }

        DialogNewPeople newDialog = new DialogNewPeople(activity);
        NewUserRewardCallback callback = new NewUserRewardCallback(activity);
        newDialog.rewardListener = callback;
        newDialog.setOnDismissListener(new IndexDismissListener(activity));
        newDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen stays on only while the activity is visible; onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();

        SoundManager soundManager = SoundManager.getInstance();

        // With sound disabled, music is stopped. Otherwise an existing player is resumed and a new
        // one started only if none exists; failures on resume are logged, not thrown.
        if (!DeviceInfo.isSoundEnabled()) {

            soundManager.stopBgm();
        } else if (null != SoundManager.bgmPlayer) {
            try {
                SoundManager.bgmPlayer.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else soundManager.playBgm();
    }

    @Override
    public void onPause() {
        super.onPause();

        SoundManager soundMgr = SoundManager.getInstance();
        // Music is paused only if it is playing, and errors are logged, so onPause never fails on
        // the player.
        if (null != SoundManager.bgmPlayer && SoundManager.bgmPlayer.isPlaying()) {
            try {
                SoundManager.bgmPlayer.pause();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onBackPressed() {

        ConfigManager config = ConfigManager.getInstance();
        String answerQuit = AppUtils.getConfig().getAnswerQuit();

        long now = System.currentTimeMillis();
        // lastBackTime lives on the ConfigManager singleton, so it is kept across instances of
        // this activity.
        long lastBackTime = config.lastBackTime;

        // The first press, or one more than two seconds after the last, only shows a hint
        boolean showHint = now - lastBackTime > 2000L || 0L == lastBackTime;
        // Updated on every press, including the one that exits. Example: presses at 10000 and
        // 11500 ms differ by 1500 ms, which is within 2000 ms and not the zero start, so the
        // second press exits; a press at 13000 after one at 10000 only shows the hint.
        config.lastBackTime = now;

        if (showHint) {

            AppCache.showToast(answerQuit, Toast.LENGTH_SHORT);
        } else {
            finish();
            // finish closes this screen and exitApp closes the rest of the app.
            AppUtils.exitApp();
        }
    }

    /**
     * Routes each bottom-button click by view id; ids with no matching case do nothing.
     */
    public SoundClickListener clickListener = new SoundClickListener(true) {
        @Override
        public void onViewClick(View v) {

            switch (v.getId()) {

                case R.id.task:
                    startActivity(new Intent(getContext(), ActivityTask.class));
                    break;
                case R.id.share:
                    startActivity(new Intent(getContext(), ActivityShare.class));
                    AppCache.onEvent(AppUtils.getConfig().getUm_invite());
                    break;
                case R.id.withdraw:
                    startActivity(new Intent(getContext(), ActivityCash.class));
                    break;
                case R.id.newPeople:

                    // The button acts only when isNewUser is set. This is the same flag that
                    // controls its visibility.
                    if (UserSession.getInstance().isNewUser) {

                        AppCache.onEvent(AppUtils.getConfig().getUm_new());
                        showNewPeopleDialog(ActivityIndex.this);
                    }
                    break;
                case R.id.service:
                    // Besides the service dialog, an interstitial is started through
                    // InterstitialController.
                    new DialogQQ(getContext()).show();

                    new InterstitialController().loadAndShow(ActivityIndex.this, 500, null);
                    break;
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Retry action of the loading view after onFailed; it reloads with the loading view shown.
     */
    @Override
    public void onRefresh() {
        loadUserData(true);
    }

    /**
     * A right answer shows DialogAnswerRight, whose reward opens DialogReward, and starts an
     * interstitial. A wrong answer shows DialogAnswerError, and on its dismissal the questions
     * reload with the loading view and an interstitial starts.
     */
    public final void showAnswerResult(String msg, boolean success) {

        if (success) {

            DialogAnswerRight dialog = new DialogAnswerRight(this);

            dialog.rewardListener = new AssetsCallback() {
                @Override
                public void onAssets(@NotNull final UserAssets assets) {

                    DialogReward rewardDialog = new DialogReward(getContext());
                    rewardDialog.setOnDismissListener(ActivityIndex.this);
                    rewardDialog.showReward(assets);
                }
            };
            dialog.show();

            new InterstitialController().loadAndShow(ActivityIndex.this, 500, null);
        } else {

            final DialogAnswerError dialog = new DialogAnswerError(getContext());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    loadUserData(true);
                    new InterstitialController().loadAndShow(ActivityIndex.this, 500, null);
                }
            });
            dialog.showError(msg);
        }
    }
}
