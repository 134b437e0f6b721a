/*
 * Shared Robolectric base for the app tests. startServer runs once per class, and before each test
 * the server is reset, the app's static state is cleared and the host is made to look like a
 * phone. The waiting helpers drive the main looper until a condition holds, either with or without
 * moving its clock. The touch, dialog, text and navigation helpers then follow the app from screen
 * to screen as a user would.
 */
package com.garsatro.ors;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.division.identify.R;
import com.division.identify.wxapi.WXEntryActivity;
import com.garsatro.ors.view.activity.ActivityIndex;
import com.garsatro.ors.view.activity.ActivityLogin;
import com.garsatro.ors.view.activity.ActivitySplash;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import app.api.GameApi;
import app.util.ConfigManager;
import common.util.AppCache;
import server.Server;

/**
 * Runs each test as the start runs the app: the server stand-in on 127.0.0.1, the Application from
 * the manifest, and a host set up as a phone (a dialer installed, the SIM ready).
 */
public abstract class AppTestBase {

    /**
     * Classes whose static, non-final fields hold app state between tests; resetStatics clears
     * each listed one by reflection.
     */
    private static final String[] SINGLETONS = {"app.util.ConfigManager", "app.util.PermissionHelper",
            "app.util.AppUtils", "app.util.DeviceInfo", "app.net.client.ApiHelper", "app.risk.RiskChecker",
            "app.api.GameApi", "app.client.UserSession", "app.client.SoundManager", "app.client.UpdateDownloader",
            "app.wechat.WeChatLogin", "ads.manager.AdManager", "ads.view.NativeAdManager",
            "com.androidx.support.x64Bridge"};

    public Application app;

    @BeforeClass
    public static void startServer() {
        Server.start();
    }

    @Before
    public void setUpHost() throws Exception {
        // Each test starts from an empty server and cleared singletons, so no test sees another
        // test's users, tokens or config.
        Server.reset();
        resetStatics();
        app = RuntimeEnvironment.getApplication();
        phoneHost(app);
    }

    /** The app keeps its state in statics; a new process starts without it. */
    public void resetStatics() throws Exception {
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static finals cannot be set through reflection, and instance fields belong to
                // objects rather than the class, so both are left alone.
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                field.setAccessible(true);
                // A list is emptied in place, so code that never null-checks it keeps working. A
                // null list falls through to the null branch below.
                if (field.get(null) instanceof List) {
                    ((List<?>) field.get(null)).clear();
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else if (field.getType() == long.class) {
                    field.setLong(null, 0);
                } else if (!field.getType().isPrimitive()) {
                    field.set(null, null);
                }
            }
        }
    }

    /** What a phone has: an app that dials, a ready SIM card. */
    public static void phoneHost(Application app) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        // The dialer and its tel: ACTION_DIAL filter let intent resolution find a dialing app, as
        // on a real phone.
        pm.addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        try {
            pm.addIntentFilterForActivity(dialer, filter);
        } catch (Exception e) {
            // Rethrows the checked exception unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE);
        // A ready SIM; AdsTest switches it to absent to get a blocked device.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        until(condition, 0);
    }

    /** As waitUntil, with the main looper's clock moving on too (delayed posts, timers, countdowns). */
    public static void pass(BooleanSupplier condition) {
        until(condition, 100);
    }

    private static void until(BooleanSupplier condition, long clock) {
        // Allows 15 seconds of real time before the test fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Clock 0 runs only tasks that are already due, while 100 moves the looper clock 100
            // ms on each loop.
            later(clock);
            // Parks 10 ms with a moving clock and 20 ms without, which gives background threads
            // time to post their replies.
            LockSupport.parkNanos(clock > 0 ? 10_000_000 : 20_000_000);
        }
        // One last idle runs anything posted by the step that made the condition true.
        later(0);
    }

    /** As pass, for a real-time while: what the app does on its own by then is done. */
    public static void passFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Looper time runs ahead of real time here: each roughly 10 ms real wait moves the looper
        // clock 100 ms.
        pass(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper with its clock moved on by the given time. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger down and up on the view's middle, sent to its window as the screen does. */
    public static void tap(View view) {
        // A view not yet laid out has width 0 and could not be hit, so the looper runs until
        // layout gives it a size.
        pass(() -> view.getWidth() > 0);
        tapAt(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger down and up at a point given from the view's top left, which may lie outside it. */
    public static void tapAt(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // These are window coordinates. For example, a view at (40, 300) with dx 50 and dy 20 is
        // touched at (90, 320).
        float x = at[0] + dx, y = at[1] + dy;
        // Both events share one timestamp, so the tap has no duration.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Dispatches from the root view, so the normal touch dispatch decides which view
            // receives the events, including any view drawn over the target.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
    }

    /** The showing dialog of the type, or null. */
    public static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog that was once shown may since have been dismissed, hence the isShowing
            // check.
            if (type.isInstance(d) && d.isShowing()) {
                // If several dialogs are showing, the first match in shown order wins.
                return type.cast(d);
            }
        }
        return null;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the view with the id in an activity, dialog, window or view. */
    public static String text(Object root, int id) {
        // A plain View root is searched directly; any other type throws ClassCastException.
        View parent = root instanceof Activity ? ((Activity) root).getWindow().getDecorView()
                : root instanceof Dialog ? ((Dialog) root).getWindow().getDecorView()
                : root instanceof Window ? ((Window) root).getDecorView() : (View) root;
        return text(parent.findViewById(id));
    }

    /** Waits for the next screen the app starts (the system's permission prompts skipped) and builds it. */
    public <T extends Activity> T next(Activity from, Class<T> type) {
        waitUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            // An intent with no component is taken off the queue, so the wait moves on to the next
            // one.
            if (next != null && next.getComponent() == null) {
                shadowOf(app).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return follow(from, type);
    }

    /** The next activity the app started, once it has. */
    public Intent started() {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Grants what the activity last asked for and answers it as the system does. */
    public void grant(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // If nothing was requested, the activity is left as it is.
        if (request == null) {
            return;
        }
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, which is PERMISSION_GRANTED, so every permission reads
        // as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /** Splash, login, WeChat and the index, as a new user goes. */
    public ActivityIndex signIn() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        grant(splash);
        ActivityLogin login = next(splash, ActivityLogin.class);
        login.findViewById(R.id.loginBtn).performClick();
        // Login opens the WeChat entry screen, which then opens the index, and each hop is waited
        // for.
        return next(next(login, WXEntryActivity.class), ActivityIndex.class);
    }

    /** The device signed in as uid, with the remote config, as a finished start leaves it. */
    public void signIn(String uid) {
        AppCache.putString("uid", uid);
        AppCache.putString("token", Server.tokenOf(uid));
        try {
            // Statics are cleared after the keys are stored, so the app loads its user from them
            // as a new process would.
            resetStatics();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Fetches the config with no callback; the wait polls ConfigManager.config instead.
        GameApi.getGameConfig(null);
        waitUntil(() -> ConfigManager.getInstance().config != null);
    }

    /** The next activity that the given one started, created and shown as Android does. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null intent, or an intent for another screen, fails at once with what was actually
        // started, rather than building the wrong activity.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        // Building with the started intent passes its extras to the new activity, and setup runs
        // it through create, start and resume.
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
