package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

// Stand-in for the WeChat OpenSDK's factory. WeChat counts as installed; sendReq answers a login or
// share request as WeChat does, by starting <package>.wxapi.WXEntryActivity with the response in the
// Intent's extras (see BaseResp), and handleIntent there hands that response to the handler.
// A login's code is made from the app id, this device's id and the request's state.
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored, and the handle keeps the app id only to build the login code.
        return new Api(context, appId);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private final String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.state = ((SendAuth.Req) req).state;
                String seed = appId + "|" + deviceId() + "|" + auth.state;
                // The code is the name-based UUID of the seed as 32 hex digits, so one app id,
                // device and state always give the same code. WeChat issues a new single-use code
                // for every login.
                auth.code = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                resp = auth;
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = 0;
            resp.transaction = req.transaction;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            String pkg = context.getPackageName();
            Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                    .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null) {
                return false;
            }
            int type = extras.getInt(BaseResp.KEY_TYPE);
            if (type == SendAuth.TYPE) {
                handler.onResp(new SendAuth.Resp(extras));
            } else if (type == SendMessageToWX.TYPE) {
                handler.onResp(new SendMessageToWX.Resp(extras));
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void detach() {
        }

        private String deviceId() {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id != null) {
                return id;
            }
            SharedPreferences prefs = context.getSharedPreferences("wx_stub_device", Context.MODE_PRIVATE);
            id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("id", id).apply();
            }
            return id;
        }
    }
}
