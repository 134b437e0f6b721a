package app.wechat.callback;

/**
 * Hears a login failure. WeChatLogin casts it to ActivityLogin.WeChatCallback to deliver the auth
 * result.
 */
public interface WeChatLoginCallback {
    void onError(int code, String msg);
}
