/*
 * Callback for a request that reports progress, then exactly one of success or failure.
 */
package app.network.callback;

/**
 * Hears how a request goes: onProgress when it starts, then onSuccess with the data or onFailed
 * with the code and message.
 */
public interface ResultCallback<T> {

    void onProgress(Object... args);

    void onSuccess(T data);

    void onFailed(int code, String message);
}
