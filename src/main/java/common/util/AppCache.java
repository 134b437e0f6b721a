/*
 * Opens the default MMKV instance lazily and routes every typed get and put through it, so all
 * callers share one store. The toast helpers share one static Toast, and the analytics helpers all
 * funnel into MobclickAgent. The risk checks work in two ways: findRiskApp scans installed apps
 * against the config's black lists, and findAccessibilityApp scans enabled accessibility services.
 * Both skip anything isWhite accepts, including this app itself.
 */
package common.util;

import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.ConfigManager;

import com.bumptech.glide.Glide;
import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.Config;
import com.garsatro.ors.entity.RiskConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's key-value store (MMKV, kept on disk) and its small shared helpers: toasts, images,
 * analytics events, QR codes, network and risk checks.
 */
public class AppCache {
    /**
     * Created on the first kv() call; MMKV must already be initialised by then.
     */
    public static MMKV mmkv;
    /**
     * The toast now on screen, kept so that the next showToast can cancel it before showing its
     * own.
     */
    public static Toast toast;
    public static IWXAPI wxApi;

    public static MMKV kv() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    public static String getString(String key) {
        return kv().decodeString(key);
    }

    public static void putString(String key, String value) {
        kv().encode(key, value);
    }

    public static int getInt(String key) {
        // An absent key reads as 0 here. By MMKV's defaults, getLong also gives 0, getBoolean
        // gives false and getString gives null.
        return kv().decodeInt(key);
    }

    public static void putInt(String key, int value) {
        kv().encode(key, value);
    }

    public static long getLong(String key) {
        return kv().decodeLong(key);
    }

    public static void putLong(String key, long value) {
        kv().encode(key, value);
    }

    public static boolean getBoolean(String key) {
        return kv().decodeBool(key);
    }

    public static void putBoolean(String key, boolean value) {
        kv().encode(key, value);
    }

    /**
     * Replaces the toast still on screen with msg. An empty msg shows nothing.
     */
    public static void showToast(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Cancelling first means a new message replaces the old one at once, instead of queueing
        // behind it.
        cancelToast();
        toast = Toast.makeText(Answer.instance.getContext(), msg, duration);
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImage(ImageView view, int resId) {
        Glide.with(view.getContext()).load(resId).into(view);
    }

    public static void loadAvatar(ImageView view, String url) {
        // Avatars load exactly like any other image, with no extra options.
        loadImage(view, url);
    }

    // Analytics: every name below sends one event with the given id.
    public static void onEvent(String eventId) {
        // A null or empty id sends nothing.
        if (!TextUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(Answer.instance.getContext(), eventId);
        }
    }

    public static void trackEvent(String eventId) {
        onEvent(eventId);
    }

    public static void trackEvent(Context context, String eventId, String key, String value) {
        // Unlike onEvent, this sends through the given context and attaches one key-value
        // attribute. It does not skip an empty id.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void reportEvent(String eventId) {
        onEvent(eventId);
    }

    public static void logEvent(String eventId) {
        onEvent(eventId);
    }

    public static void recordEvent(String eventId) {
        onEvent(eventId);
    }

    public static void saveRewardText(String eventId) {
        onEvent(eventId);
    }

    public static void trackShare(String platform) {
        // Sends event id share, with its platform attribute set to the argument.
        trackEvent(Answer.instance.getContext(), "share", "platform", platform);
    }

    /**
     * Scales a view up by factor * 3% and back within one animator cycle.
     */
    public static PropertyValuesHolder[] createScaleHolder(float factor) {
        // For example, factor 2 gives top 1.06, so the view reaches 106% at the middle keyframe
        // and returns to 1; factor 0 leaves it still.
        float top = 1f + factor * 0.03f;
        return new PropertyValuesHolder[]{
                PropertyValuesHolder.ofFloat("scaleX", 1f, top, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, top, 1f)};
    }

    /**
     * A black-on-white QR code of text, or null when it cannot be encoded.
     */
    public static Bitmap createQrCode(String text, int width, int height) {
        // Empty text returns null before any encoding, the same result a failed encode gives.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are filled row by row at index y * width + x. For width 200, the
                    // point (3, 1) lands at index 203.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85 of 100, which trades some detail for a smaller array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // Recycling happens only after compress has written every byte into out. When recycle is
        // true, the caller must not use the bitmap again.
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager, or no active network, gives null caps and therefore false. getActiveNetwork
        // needs API 23.
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isProxyEnabled(Context context) {
        // Looks only at the http.proxyHost system property; the context argument is not used.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /**
     * True when a hooking framework's class is on the current call stack.
     */
    public static boolean detectHook(Context context) {
        // A new Throwable records the current thread's call frames, so a hooking framework sitting
        // between callers shows up as a class name in that list.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (name.startsWith("de.robv.android.xposed") || name.startsWith("com.saurik.substrate")) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a hooking library is mapped into this process.
     */
    public static boolean detectHookValue(Context context) {
        // /proc/self/maps lists every file mapped into this process, one per line. Any failure to
        // open or read it counts as not found.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("frida") || line.contains("XposedBridge") || line.contains("substrate")) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * The first installed app on the config's black lists (exact package, package part, app name)
     * that is not on the risk config's white lists; second is its name.
     */
    public static Pair<Boolean, String> findRiskApp(Context context) {
        Config config = ConfigManager.getInstance().getConfig();
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            String pkg = info.packageName;
            // loadLabel returns a CharSequence that may not be a String, hence String.valueOf.
            String name = String.valueOf(info.loadLabel(pm));
            // White-listed apps, and this app itself, are skipped before any black list is
            // checked, so the white lists always win.
            if (isWhite(pkg, name)) {
                continue;
            }
            // These are exact matches: the package against blackPackage and the label against
            // blackAppName. A null list counts as empty.
            boolean black = listOf(config.getBlackPackage()).contains(pkg)
                    || listOf(config.getBlackAppName()).contains(name);
            for (String part : listOf(config.getBlackPackageVague())) {
                // Any part contained in the package name marks it; for example, part abc matches
                // com.abc.tool. An empty part is ignored, because every string contains it.
                black |= !TextUtils.isEmpty(part) && pkg.contains(part);
            }
            if (black) {
                // Returns on the first hit in the package manager's order, so only one name is
                // ever reported.
                return new Pair<>(true, name);
            }
        }
        // With no hit, the result is false with an empty name.
        return new Pair<>(false, "");
    }

    /**
     * The first enabled accessibility service not on the white lists; second is its app's name.
     */
    public static Pair<Boolean, String> findAccessibilityApp() {
        Context context = Answer.instance.getContext();
        // The setting is a colon-separated list of package/class component names, or null when
        // none are enabled.
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (!TextUtils.isEmpty(services)) {
            PackageManager pm = context.getPackageManager();
            for (String service : services.split(":")) {
                // The package is the part before the slash; for example, com.x/.Svc gives com.x.
                String pkg = service.split("/")[0];
                String name = pkg;
                try {
                    // If the package is not installed, the reported name stays the package name.
                    name = String.valueOf(pm.getApplicationInfo(pkg, 0).loadLabel(pm));
                } catch (PackageManager.NameNotFoundException ignore) {
                }
                if (!TextUtils.isEmpty(pkg) && !isWhite(pkg, name)) {
                    return new Pair<>(true, name);
                }
            }
        }
        return new Pair<>(false, "");
    }

    // The white lists are comma-separated.
    private static boolean isWhite(String pkg, String name) {
        RiskConfig risk = ConfigManager.getInstance().getRiskConfig();
        // This app's own package always counts as white.
        return pkg.equals(Answer.instance.getPackageName())
                || splitOf(risk.getWhitePackageName()).contains(pkg)
                || splitOf(risk.getWhiteAppName()).contains(name);
    }

    private static List<String> listOf(List<String> list) {
        // A null list becomes an empty one, so callers can call contains without a null check.
        return list == null ? Collections.<String>emptyList() : list;
    }

    private static List<String> splitOf(String text) {
        // For example, "a,b" gives [a, b]. Entries are not trimmed, so "a, b" yields " b", which
        // matches only a value with that leading space.
        return TextUtils.isEmpty(text) ? Collections.<String>emptyList() : Arrays.asList(text.split(","));
    }
}
