package com.garsatro.ors;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;


import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Server;

/**
 * Runs each test as the start runs the app: the server stand-in on 127.0.0.1, the Application from
 * the manifest, and a host set up as a phone (a dialer installed, the SIM ready).
 */
public abstract class AppTestBase {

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
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                field.setAccessible(true);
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
        pm.addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        try {
            pm.addIntentFilterForActivity(dialer, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one started, created and shown as Android does. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
