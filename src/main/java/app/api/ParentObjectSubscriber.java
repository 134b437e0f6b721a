/*
 * Sends an ObjectResult outcome to the ResultCallback held by a PackageReportCallback, reading
 * parent.callback when each response arrives rather than at construction, so whatever callback the
 * parent holds at that moment is used. The flag goes unchanged to ResultObserver.
 */
package app.api;

import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;

import com.garsatro.ors.https.bean.DataResult;
import com.garsatro.ors.https.bean.ObjectResult;

public class ParentObjectSubscriber extends ResultObserver<ObjectResult> {
    public final PackageReportCallback parent;

    public ParentObjectSubscriber(PackageReportCallback callback, boolean flag) {
        super(flag);
        this.parent = callback;
    }

    @Override
    public void onSuccess(DataResult<ObjectResult> result) {
        ResultCallback callback = parent.callback;
        if (callback != null) callback.onSuccess(result.getData());
    }

    @Override
    public void onFailure(DataResult<ObjectResult> result) {
        ResultCallback callback = parent.callback;
        if (callback != null)
            callback.onFailed(result.getCode(), result.getMessage());
    }
}
