/*
 * Declares the server endpoints as a Retrofit interface. Every method is a POST whose relative
 * path is resolved against the base URL of the Retrofit instance that creates the proxy. Callers
 * build the parameters as a string map that travels as the request body. Each call returns an
 * RxJava Observable wrapping a DataResult envelope, and nothing is sent until a caller subscribes.
 * PackageReportCallback and StepSubmitter both subscribe on the io scheduler and observe on the
 * main thread.
 */
package app.api;

import com.garsatro.ors.entity.AnswerData;
import com.garsatro.ors.entity.AnswerResult;
import com.garsatro.ors.entity.GameConfig;
import com.garsatro.ors.entity.ShareData;
import com.garsatro.ors.entity.ShareResult;
import com.garsatro.ors.entity.Status;
import com.garsatro.ors.entity.UserAssets;
import com.garsatro.ors.entity.UserData;
import com.garsatro.ors.entity.Version;
import com.garsatro.ors.entity.WithdrawData;
import com.garsatro.ors.entity.WithdrawNotesData;
import com.garsatro.ors.https.bean.DataResult;
import com.garsatro.ors.https.bean.ObjectResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("users/adClick")
    Observable<DataResult<Status>> postAdClick(@Body Map<String, String> map);

    @POST("index/adLog")
    Observable<DataResult<ObjectResult>> postAdLog(@Body Map<String, String> map);

    @POST("users/forbiddenUser")
    Observable<DataResult<ObjectResult>> forbiddenUser(@Body Map<String, String> map);

    /**
     * The only endpoint sent without a body; it takes no parameter map at all.
     */
    @POST("index/config")
    Observable<DataResult<GameConfig>> getConfig();

    @POST("feedback/index")
    Observable<DataResult<ObjectResult>> postFeedback(@Body Map<String, String> map);

    @POST("index/login")
    Observable<DataResult<UserData>> login(@Body Map<String, String> map);

    @POST("users/invite")
    Observable<DataResult<ObjectResult>> postInvite(@Body Map<String, String> map);

    @POST("invite/index")
    Observable<DataResult<ShareData>> fetchInviteIndex(@Body Map<String, String> map);

    @POST("invite/receiveInviteReward")
    Observable<DataResult<ShareResult>> receiveInviteReward(@Body Map<String, String> map);

    @POST("invite/receiveTaskReward")
    Observable<DataResult<ShareResult>> receiveTaskReward(@Body Map<String, String> map);

    @POST("questions/index")
    Observable<DataResult<AnswerData>> fetchQuestions(@Body Map<String, String> map);

    @POST("questions/answer")
    Observable<DataResult<AnswerResult>> submitAnswer(@Body Map<String, String> map);

    @POST("index/registerFailDevice")
    Observable<DataResult<ObjectResult>> registerFailDevice(@Body Map<String, String> map);

    @POST("index/update")
    Observable<DataResult<Version>> update(@Body Map<String, String> map);

    /**
     * withdraw and receiveToponReward both answer with UserAssets, the type
     * UserSession.updateAssets reads balances from.
     */
    @POST("withdraw/withdraw")
    Observable<DataResult<UserAssets>> withdraw(@Body Map<String, String> map);

    @POST("withdraw/withdraw_records")
    Observable<DataResult<WithdrawNotesData>> fetchWithdrawRecords(@Body Map<String, String> map);

    /**
     * StepSubmitter posts here, with the common parameters plus a "step" field.
     */
    @POST("index/conversion")
    Observable<DataResult<ObjectResult>> postConversion(@Body Map<String, String> map);

    @POST("withdraw/withdraw_config")
    Observable<DataResult<WithdrawData>> fetchWithdrawConfig(@Body Map<String, String> map);

    /**
     * PackageReportCallback posts here, with the common parameters plus a "packages" field holding
     * a JSON array of package names.
     */
    @POST("users/sameApp")
    Observable<DataResult<ObjectResult>> postSameApp(@Body Map<String, String> map);

    @POST("toponad/recive_reward")
    Observable<DataResult<UserAssets>> receiveToponReward(@Body Map<String, String> map);

    @POST("users/watchAd")
    Observable<DataResult<Status>> postWatchAd(@Body Map<String, String> map);

    @POST("users/setUserSuccessNumStatus")
    Observable<DataResult<ObjectResult>> setUserSuccessNumStatus(@Body Map<String, String> map);
}
