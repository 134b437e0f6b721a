/*
 * Holds one pending WeChat login, shared through a lazily created singleton. It keeps the listener
 * to answer, the attached IWXAPI, the request id and the app id. Each path clears listener before
 * calling it and does nothing when listener is already null, so a pending listener receives at
 * most one result or error.
 */
package app.wechat;

import app.wechat.callback.WeChatLoginCallback;

import com.garsatro.ors.view.activity.ActivityLogin;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatLogin {
    public static volatile WeChatLogin instance;
    public WeChatLoginCallback listener;
    public IWXAPI wxApi;
    public String requestId;
    public String appId;

    public void onLoginResult(int statusCode, String token) {
        WeChatLoginCallback current = listener;
        if (null != current) {
            if (null != wxApi) {
                wxApi.detach();
                wxApi = null;
            }
            listener = null;
            requestId = null;
            ((ActivityLogin.WeChatCallback) current).onResult(statusCode, token);
        }
    }

    // A failure before WeChat answers (not installed, request not sent) goes to onError once.
    public void notifyError(int code, String msg) {
        WeChatLoginCallback current = listener;
        if (null != current) {
            listener = null;
            current.onError(code, msg);
        }
    }

    public static WeChatLogin getInstance() {
        WeChatLogin result;
        synchronized (WeChatLogin.class) {
            if (instance == null) {
                instance = new WeChatLogin();
            }
            result = instance;
        }
        return result;
    }
}
