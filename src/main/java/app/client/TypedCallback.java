/*
 * Supplies a value of type T when asked for share data.
 */
package app.client;

public interface TypedCallback<T> {
    T getShareData();
}
