/*
 * Bridges an RxJava stream to a ResultCallback by casting each emitted value to a List and passing
 * it to onSuccess. A value that is not a list throws ClassCastException from accept, and a null
 * callback drops the value.
 */
package app.util;

import app.network.callback.ResultCallback;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListConsumer implements Consumer {
    public final ResultCallback callback;

    public ListConsumer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object result) throws Exception {
        List<?> list = (List<?>) result;
        if (callback != null) {
            callback.onSuccess(list);
        }
    }
}
