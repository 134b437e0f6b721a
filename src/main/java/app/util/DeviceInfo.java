/*
 * Static helpers for the install's channel, version, names and device id, the system properties,
 * and the stored sound flag. Values come from the package manager, system settings and AppCache.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.garsatro.ors.Answer;

import java.util.UUID;

import common.util.AppCache;

/**
 * This install's facts: version, names, channel, device id, system properties and the sound flag.
 */
public class DeviceInfo {
    // Set by ActivitySplash from the channel asset.
    public static String channel;

    public static String getChannel() {
        // Null becomes "", so the channel param in the request fields is never null.
        return channel == null ? "" : channel;
    }

    /**
     * The channel asset is the Base64 of the RSA-encrypted channel JSON, possibly over several
     * lines; this joins it into the one Base64 string that RsaCipher.decrypt takes.
     */
    public static String decodeChannel(String text) {
        // Removes every whitespace character, so "ab\ncd " becomes "abcd"; null gives "".
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    public static int getVersionCode() {
        Context context = Answer.instance.getContext();
        try {
            // The deprecated int versionCode; 0 if the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getPackageName() {
        return Answer.instance.getPackageName();
    }

    public static String getAppName() {
        Context context = Answer.instance.getContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * ANDROID_ID, or when the system has none an id made once and kept in the cache.
     */
    public static String getUniqueId() {
        // ANDROID_ID is preferred; the cached id is used only when it is empty.
        String id = Settings.Secure.getString(Answer.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = AppCache.getString("unique_id");
            if (TextUtils.isEmpty(id)) {
                // The new random id is saved right away, so it stays the same across launches
                // until the cache is cleared.
                id = UUID.randomUUID().toString();
                AppCache.putString("unique_id", id);
            }
        }
        return id;
    }

    public static String getSystemProperty(String key, String def) {
        try {
            // android.os.SystemProperties is a hidden class, so it is reached by reflection. Any
            // failure, such as a missing class or blocked access, returns def.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }

    // The flag the sound button in AssetsView stores.
    public static boolean isSoundEnabled() {
        return AppCache.getBoolean("sound");
    }
}
