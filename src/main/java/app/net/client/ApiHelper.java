/*
 * Builds the fields sent with every request, taken from the session, channel, version and hashed
 * device id, and lazily creates the single Retrofit client used for all API calls.
 */
package app.net.client;

import app.client.UserSession;
import app.crypto.Md5Hasher;
import app.util.AppUtils;
import app.util.DeviceInfo;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The params every request sends, and the one Retrofit for the server host named in the settings.
 */
public class ApiHelper {

    /**
     * Built once by createRetrofit and kept for the life of the process.
     */
    public static Retrofit retrofit;

    /**
     * A fresh map on each call, so callers can add their own fields. Null values are left out of
     * the JSON body.
     */
    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        UserSession session = UserSession.getInstance();
        params.put("token", session.token);
        params.put("uid", session.getUserId());
        params.put("channel", DeviceInfo.getChannel());
        params.put("version", String.valueOf(DeviceInfo.getVersionCode()));
        // The raw device id is never sent; only its MD5 hex, so an empty id is sent as "".
        params.put("device_id", Md5Hasher.md5Hex(DeviceInfo.getUniqueId()));
        return params;
    }

    public static synchronized Retrofit createRetrofit() {
        // Synchronized, so concurrent first calls still build only one client. The host is read at
        // that first build only, so a later change to the config host does not apply while this
        // instance exists.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppUtils.getConfig().getHost())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
