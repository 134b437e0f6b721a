/*
 * Submits a conversion step to the server at most once per cache key. A true boolean in AppCache
 * under the key short-circuits later calls with an empty ObjectResult as success. That flag is
 * written only after the server answers successfully, so a failed submission is retried on the
 * next call.
 */
package app.api;

import com.garsatro.ors.https.bean.DataResult;
import com.garsatro.ors.https.bean.ObjectResult;

import app.net.client.ApiHelper;
import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;

import common.util.AppCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class StepSubmitter extends ApiBase {
    /**
     * Shared across calls: a second submitStep before the first response replaces both fields, so
     * the first response then reports to the second callback and flags the second key.
     */
    public ResultCallback callback;
    public String stepKey;

    public void submitStep(String stepValue, String key, ResultCallback<ObjectResult> cb) {
        this.callback = cb;
        // With no callback the cached case returns silently.
        if (AppCache.getBoolean(key)) {
            if (this.callback != null) {
                this.callback.onSuccess(new ObjectResult());
                return;
            }
            return;
        }
        HashMap<String, String> paramsMap = ApiHelper.getCommonParams();
        paramsMap.put("step", stepValue);
        // Set only on the network path, because the observer reads it back when the response
        // arrives.
        this.stepKey = key;
        ApiService api = ApiHelper.createRetrofit().create(ApiService.class);
        api.postConversion(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ObjectResult>() {
            @Override
            public void onSuccess(DataResult<ObjectResult> dataResult) {
                // Marking the key done before notifying means even a callback that throws leaves
                // the step recorded.
                AppCache.putBoolean(StepSubmitter.this.stepKey, true);
                if (StepSubmitter.this.callback != null) {
                    StepSubmitter.this.callback.onSuccess(dataResult.getData());
                }
            }

            @Override
            public void onFailure(DataResult<ObjectResult> dataResult) {
                if (StepSubmitter.this.callback != null) {
                    StepSubmitter.this.callback.onFailed(dataResult.getCode(), dataResult.getMessage());
                }
            }
        });
    }
}
