/*
 * Base RxJava observer for API replies. It maps a server reply and transport errors onto the two
 * abstract callbacks, so subclasses never see the raw Observer methods.
 */
package app.network.observer;

import android.content.Context;

import app.util.AppUtils;

import com.garsatro.ors.https.bean.DataResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Routes a server reply: code 1 goes to onSuccess, any other code to onFailure. A request that
 * gets no reply (no connection, an HTTP error, a body that cannot be read) also goes to onFailure,
 * with code -1 and the settings' network error text.
 */
public abstract class ResultObserver<T> implements Observer<DataResult<T>> {

    public static final int CODE_SUCCESS = 1;
    public static final int CODE_NET_ERROR = -1;

    /**
     * Set only by the Context constructor; the other constructors leave it null.
     */
    public Context context;

    public ResultObserver() {
    }

    public ResultObserver(Context context) {
        this.context = context;
    }

    public ResultObserver(boolean flag) {
    }

    /**
     * Runs on the subscribing thread before the request is sent.
     */
    public void onStart() {
    }

    public abstract void onSuccess(DataResult<T> result);

    public abstract void onFailure(DataResult<T> result);

    @Override
    public void onSubscribe(Disposable d) {
        // onSubscribe runs before the upstream emits anything, which is what lets onStart show
        // loading state first.
        onStart();
    }

    @Override
    public void onNext(DataResult<T> result) {
        // Any code other than 1, for example 0, counts as a failure, and the server's own result
        // object, with its message, is passed on.
        if (result.getCode() == CODE_SUCCESS) {
            onSuccess(result);
        } else {
            onFailure(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        // This synthetic result carries only the code and message and no data, so onFailure must
        // not assume data is present.
        DataResult<T> result = new DataResult<>();
        result.setCode(CODE_NET_ERROR);
        result.setMessage(AppUtils.getConfig().getErrorNet());
        onFailure(result);
    }

    /**
     * Success and failure are already delivered from onNext or onError, so completion needs no
     * handling.
     */
    @Override
    public void onComplete() {
    }
}
