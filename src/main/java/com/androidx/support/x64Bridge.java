/*
 * Loads settings.json from assets once and serves its "config", "rsa" and "rewardParams" entries
 * as strings in the forms their readers expect.
 */
package com.androidx.support;

import android.content.Context;
import android.util.Base64;

import app.util.AppUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the code the app's settings, read from the asset settings.json (its native library is
 * not part of the project): "config" for AppUtils.getConfig(), "rsa" for RsaCipher and
 * "rewardParams" for RewardRequest.
 */
public class x64Bridge {
    private static JSONObject settings;

    private static synchronized JSONObject settings(Context context) {
        // The parsed object is kept only on success, so after a malformed file each later call
        // tries parsing again and throws again.
        if (settings == null) {
            try {
                settings = new JSONObject(AppUtils.readAsset(context, "settings.json"));
            } catch (JSONException e) {
                throw new IllegalStateException("settings.json", e);
            }
        }
        return settings;
    }

    /**
     * The Base64 of the UTF-8 JSON of the settings' "config" (a com.garsatro.ors.entity.Json).
     */
    public static String config(Context context) {
        // A missing "config" object gives the text "null", which is then Base64-encoded like any
        // other value.
        String json = String.valueOf(settings(context).optJSONObject("config"));
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The String.format pattern of the reward request's key=value pairs.
     */
    public static String receiveParams(Context context) {
        // optString gives "" when the key is missing.
        return settings(context).optString("rewardParams");
    }

    public static String rsa(Context context) {
        // "null" when the "rsa" block is missing, which makes the RSA setup fail and
        // RsaCipher.decrypt return null.
        return String.valueOf(settings(context).optJSONObject("rsa"));
    }
}
