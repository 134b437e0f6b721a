package app.wechat.callback;

/**
 * Marker type with no methods. Callers cast it to a concrete type before use.
 */
public interface WeChatLoginCallback {
}
