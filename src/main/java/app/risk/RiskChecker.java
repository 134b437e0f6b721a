/*
 * Runs a fixed chain of device checks and records the first hit as a block code and message in a
 * process-wide singleton. The order is hooks, dial intent, USB debugging, developer options, SIM
 * state, risky apps, root traces, then accessibility apps when enabled. checkAsync answers from
 * the stored state, or runs the checks on an io thread and calls back on the main thread; block()
 * starts a FraudReportThread only for logged-in users. Code 10099 is a report-only fallback that
 * leaves blocked false.
 */
package app.risk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Pair;

import app.client.UserSession;
import app.network.callback.ResultCallback;
import common.util.AppCache;
import app.util.AppUtils;
import app.util.ConfigManager;

import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.Json;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.TimerTask;

/**
 * 应用风控检查器
 */
public class RiskChecker {

    public static volatile RiskChecker instance;
    /**
     * 是否禁用客户端，为true禁用，false正常
     */
    public boolean blocked;
    /**
     * Code of the last block() call, 0 until one happens.
     */
    public int blockCode;
    /**
     * Reason of the last block() call; SplashCallback reads it directly to upload it.
     */
    public String message;
    /**
     * Set only once a logged-in user hits a real block, meaning any code but 10099; after that
     * runChecks stops early while blocked stays true.
     */
    public boolean hardBlocked = false;
    /**
     * True once the 10099 fallback has been handled for a logged-in user, so later runs skip it.
     */
    public boolean fallbackSent = false;

    public RiskChecker() {
        // 定时任务只被创建，未被调度
        new TimerTask() {
            @Override
            public void run() {
                RiskChecker.getInstance().runChecks();
            }
        };
    }

    public static RiskChecker getInstance() {
        synchronized (RiskChecker.class) {
            if (instance == null) {
                instance = new RiskChecker();
            }
            return instance;
        }
    }

    /**
     * A stored block is answered synchronously on the caller's thread and skips the checks;
     * otherwise the result arrives later on the main thread. After the 10099 fallback blocked
     * stays false, so every call runs the checks again.
     */
    public void checkAsync(ResultCallback<Pair<Boolean, Integer>> callback) {
        Pair<Boolean, Integer> blockState = getBlockState();
        if (blockState.first) {
            // 已经被封禁，立即回调
            callback.onSuccess(blockState);
            return;
        }
        Observable.create(new ObservableOnSubscribe<Pair<Boolean, Integer>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Pair<Boolean, Integer>> emitter) throws Exception {
                        RiskChecker.this.runChecks();
                        emitter.onNext(RiskChecker.this.getBlockState());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Boolean, Integer>>() {
                    @Override
                    public void accept(Pair<Boolean, Integer> state) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(state);
                        }
                    }
                });
    }

    /**
     * Each check returns at its first hit, so the order below sets priority and at most one block
     * is recorded per run. Any unexpected exception is swallowed, so checkAsync still emits the
     * current state.
     */
    public synchronized void runChecks() {
        if (UserSession.getInstance().isWhiteListed()) {
            return;
        }
        Pair<Boolean, Integer> blockState = getBlockState();
        // blocked alone does not stop the checks: a block recorded while logged out leaves
        // hardBlocked false, so the checks repeat and the report can go out once the user logs in.
        if (blockState.first && hardBlocked) {
            // 已经被封禁，不需要再检查了
            return;
        }

        try {
            Context context = Answer.instance.getContext();
            boolean hook = AppCache.detectHook(context);
            boolean hookValue = AppCache.detectHookValue(context);
            if (hook || hookValue) {
                blockWith(10001);
                return;
            }

            // 检测拨号界面是否可用
            boolean forbiddenDial = false;
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("tel:" + "12112"));
                intent.setAction(Intent.ACTION_DIAL);
                // When no activity can handle the dial intent, this is true; a thrown error leaves
                // it false.
                forbiddenDial = (intent.resolveActivity(context.getPackageManager()) == null);
            } catch (Throwable ignore) {
            }
            if (forbiddenDial) {
                blockWith(10002);
                return;
            }
            // USB调试
            boolean adb = false;
            try {
                adb = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
            } catch (Throwable ignore) {
            }
            if (adb) {
                block(10003, AppUtils.getConfig().getFraud_describe3());
                return;
            }

            // 开发者模式
            boolean devSetting = false;
            try {
                devSetting = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
            } catch (Throwable ignore) {
            }
            if (devSetting) {
                // Uses the same code 10003 as USB debugging but its own text, describe33, which
                // getFraudDescription never returns.
                block(10003, AppUtils.getConfig().getFraud_describe33());
                return;
            }

            // SIM卡检查放置在后面检查
            boolean simInserted = false;
            try {
                // True when the SIM state is anything other than SIM_STATE_READY, such as absent
                // or PIN-locked; that case blocks with 10004.
                simInserted = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() != TelephonyManager.SIM_STATE_READY;
            } catch (Throwable throwable) {

            }
            if (simInserted) {
                blockWith(10004);
                return;
            }
            // first tells whether a risky app was found; second is used as the block message as it
            // is, not a configured description.
            Pair<Boolean, String> boolAndApp = AppCache.findRiskApp(context);
            if (boolAndApp.first) {
                block(10005, boolAndApp.second);
                return;
            }
            boolean rooted = false;
            try {
                // 检测常见文件
                for (int i = 0; i < AppUtils.getConfig().getFraud_su().size(); i++) {
                    String su = AppUtils.getConfig().getFraud_su().get(i);
                    if (new File(su).exists()) {
                        rooted = true;
                        break;
                    }
                }
                // 检测test-key
                String buildTags = Build.TAGS;
                if (buildTags != null && buildTags.contains("test-keys")) {
                    rooted = true;
                }
            } catch (Throwable ignore) {
            }
            if (rooted) {
                blockWith(10006);
                return;
            }
            if (ConfigManager.getInstance().getRiskConfig().isEnableAccessibility()) {
                boolAndApp = AppCache.findAccessibilityApp();
                if (boolAndApp.first) {
                    block(10009, boolAndApp.second);
                    return;
                }
            }
            // Reaching here means no check hit; the 10099 fallback then goes out at most once for
            // this object.
            if (fallbackSent) {
                return;
            }
            // Set before block() so a re-entrant call cannot send 10099 twice. It stays false while
            // logged out, when block() sends nothing, so the report goes out after login.
            fallbackSent = UserSession.getInstance().isLoggedIn();
            block(10099, getFraudDescription(10099));

        } catch (Throwable ignore) {
        }
    }

    public final void blockWith(int code) {
        String reason = getFraudDescription(code);
        block(code, reason);
    }

    /**
     * State is recorded before the login check. A logged-out user is therefore still blocked
     * locally, but nothing is reported and hardBlocked stays false. Example: block(10099, text)
     * sets blockCode to 10099 and blocked to false, then starts a report only if the user is
     * logged in.
     */
    public final void block(int code, String msg) {
        UserSession.getInstance().isLoggedIn();
        blockCode = code;
        message = msg;
        blocked = 10099 != code;
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        if (10099 != code) {
            hardBlocked = true;
        }

        new FraudReportThread(code, msg).start();
    }

    public Pair<Boolean, Integer> getBlockState() {
        return new Pair<>(blocked, blockCode);
    }

    /**
     * Maps each known code to its configured text. Any other code, e.g. 10000, returns null; the
     * config is fetched on each call.
     */
    public String getFraudDescription(int code) {
        Json config = AppUtils.getConfig();
        switch (code) {
            case 10002:
                return config.getFraud_describe2();
            case 10005:
                return config.getFraud_describe5();
            case 10006:
                return config.getFraud_describe6();
            case 10009:
                return config.getFraud_describe9();
            case 10003:
                return config.getFraud_describe3();
            case 10001:
                return config.getFraud_describe1();
            case 10099:
                return config.getFraud_describe99();
            case 10004:
                return config.getFraud_describe4();
            case 10007:
                return config.getFraud_describe7();
            case 10008:
                return config.getFraud_describe8();
            case 10010:
                return config.getFraud_describe10();
        }
        return null;
    }
}
