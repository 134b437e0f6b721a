/*
 * Background thread that sends one risk report, a numeric code plus a reason text, to the server's
 * forbiddenUser endpoint on top of the shared common request parameters. Whitelisted users and
 * empty reasons send nothing, and both result callbacks are empty, so the outcome of the request
 * is ignored.
 */
package app.risk;

import android.text.TextUtils;

import app.api.ApiService;
import app.client.UserSession;
import app.net.client.ApiHelper;
import app.network.observer.ResultObserver;

import com.garsatro.ors.https.bean.DataResult;
import com.garsatro.ors.https.bean.ObjectResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 风控日志上传线程
 */
public class FraudReportThread extends Thread {
    public final int reportCode;
    public final String reportReason;

    public FraudReportThread(int code, String reason) {
        this.reportCode = code;
        this.reportReason = reason;
    }

    @Override
    public void run() {
        super.run();
        // The whitelist is read when the thread runs, not when the object is created.
        if (UserSession.getInstance().isWhiteListed()) {
            return;
        }
        if (!TextUtils.isEmpty(reportReason)) {
            HashMap<String, String> commonParams = ApiHelper.getCommonParams();
            // The code travels as decimal text, e.g. 10003 becomes "10003".
            commonParams.put("code", reportCode + "");
            commonParams.put("reason", reportReason);
            ApiHelper.createRetrofit().create(ApiService.class).forbiddenUser(commonParams)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ObjectResult>() {
                        @Override
                        public void onSuccess(DataResult<ObjectResult> dataResult) {

                        }

                        @Override
                        public void onFailure(DataResult<ObjectResult> dataResult) {
                        }
                    });
        }
    }
}
