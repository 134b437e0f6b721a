/*
 * Checks the app core without screens. It covers the AppCache store surviving a simulated restart
 * and a GameApi request carrying the common parameters. It also checks that the request's success
 * or failure reaches a ResultCallback, and that AppUtils.getConfig matches the bundled settings.
 * Requests go to the local Server. Each callback is a Heard that records what arrived, so a test
 * can wait for it.
 */
package com.garsatro.ors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.ShareData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.api.GameApi;
import app.client.UserSession;
import app.crypto.Md5Hasher;
import app.network.callback.ResultCallback;
import app.util.AppUtils;
import app.util.DeviceInfo;
import common.util.AppCache;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class CoreTest extends AppTestBase {

    /** What a ResultCallback heard. */
    static class Heard<T> implements ResultCallback<T> {
        /**
         * code stays null until either callback fires, which is what tests wait on; onSuccess
         * stores 1, so success and the failure codes 0 and -1 share one field.
         */
        T data;
        Integer code;
        String message;

        @Override
        public void onProgress(Object... value) {
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            code = 1;
        }

        @Override
        public void onFailed(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    @Test
    public void cacheKeepsValuesAcrossRestart() throws Exception {
        AppCache.putString("token", "t-1");
        AppCache.putInt("version", 7);
        AppCache.putLong("lastTime", 1700000000123L);
        AppCache.putBoolean("newPro", true);
        // A new start: statics gone, the Application opens the store again from its files.
        resetStatics();
        ((Answer) app).onCreate();
        // Statics are reset before onCreate so the values can only come back from the stored
        // files; the token is restored into the session as well as the cache.
        assertEquals("t-1", UserSession.getInstance().token);
        assertEquals(7, AppCache.getInt("version"));
        assertEquals(1700000000123L, AppCache.getLong("lastTime"));
        assertTrue(AppCache.getBoolean("newPro"));
    }

    @Test
    public void requestCarriesCommonParamsAndResultReachesCallback() {
        // A user the server knows, with its valid token placed in the cache so the request is
        // accepted.
        String uid = Server.createUser("code-a");
        AppCache.putString("uid", uid);
        AppCache.putString("token", Server.tokenOf(uid));
        DeviceInfo.channel = "agent-7";
        Heard<ShareData> heard = new Heard<>();
        GameApi.getShareData(heard);
        waitUntil(() -> heard.code != null);

        // The share path ends with this user's invite code, so the server answered for this uid.
        assertTrue(heard.data.getShare_path().endsWith("code=" + Server.inviteCodeOf(uid)));
        Map<String, String> sent = Server.requests("invite/index").get(0);
        assertEquals(Server.tokenOf(uid), sent.get("token"));
        assertEquals(uid, sent.get("uid"));
        assertEquals("agent-7", sent.get("channel"));
        // version is sent as 1 and device_id as the MD5 hex of the unique device id.
        assertEquals("1", sent.get("version"));
        assertEquals(Md5Hasher.md5Hex(DeviceInfo.getUniqueId()), sent.get("device_id"));
    }

    @Test
    public void failedRequestReachesOnFailed() {
        // The server refuses: its code and message.
        AppCache.putString("token", "stale");
        // A token the server does not accept: failure code 0 with the server's message.
        Heard<ShareData> refused = new Heard<>();
        GameApi.getShareData(refused);
        waitUntil(() -> refused.code != null);
        assertEquals(0, (int) refused.code);
        assertEquals("登录已失效，请重新登录", refused.message);

        // No server: a network error.
        Server.stop();
        // start runs in finally so later tests still find the server even if an assertion here
        // fails.
        try {
            Heard<ShareData> lost = new Heard<>();
            GameApi.getShareData(lost);
            waitUntil(() -> lost.code != null);
            // With the server stopped, the failure is a network error with code -1.
            assertEquals(-1, (int) lost.code);
            assertEquals("网络连接失败，请检查网络", lost.message);
        } finally {
            Server.start();
        }
    }

    @Test
    public void configReadsTheSettings() throws Exception {
        JsonObject settings;
        // The asset is parsed directly so each field can be compared with what getConfig returns.
        try (InputStreamReader in = new InputStreamReader(app.getAssets().open("settings.json"), StandardCharsets.UTF_8)) {
            settings = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("config");
        }
        Json config = AppUtils.getConfig();
        // The host must be the local test server on Server.PORT.
        assertEquals("http://127.0.0.1:" + Server.PORT + "/", config.getHost());
        assertEquals(settings.get("splashTips").getAsString(), config.getSplashTips());
        assertEquals(settings.get("errorDialogPermissionTitle").getAsString(), config.getErrorDialogPermissionTitle());
        assertEquals(settings.getAsJsonArray("fraud_su").size(), config.getFraud_su().size());
        assertEquals(settings.getAsJsonArray("fraud_su").get(0).getAsString(), config.getFraud_su().get(0));
    }
}
