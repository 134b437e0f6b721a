/*
 * Static entry points for the game server calls. Each method takes the common request parameters
 * from ApiHelper, adds its own keys, builds a Retrofit ApiService and subscribes with RxJava, so
 * the request runs on the io scheduler and the observer methods run on the Android main thread.
 * Results go to an optional ResultCallback. Several calls also write shared state first: reward
 * calls update the UserSession wallet, the config call stores Config in ConfigManager and caches
 * it in AppCache, and withdrawal-record paging is guarded by a static loading flag. No method
 * returns a value; all results arrive asynchronously.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.client.UserSession;
import app.net.client.ApiHelper;
import app.network.callback.ResultCallback;
import app.network.observer.ResultObserver;
import app.util.ConfigManager;

import lib.json.parser.JsonUtils;
import common.util.AppCache;

import com.garsatro.ors.entity.Config;
import com.garsatro.ors.entity.GameConfig;
import com.garsatro.ors.entity.ShareData;
import com.garsatro.ors.entity.ShareResult;
import com.garsatro.ors.entity.Version;
import com.garsatro.ors.entity.WithdrawNotes;
import com.garsatro.ors.entity.WithdrawNotesData;
import com.garsatro.ors.https.bean.DataResult;
import com.garsatro.ors.https.bean.ObjectResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameApi extends ApiBase {

    /**
     * Sends an invite code to the server. On failure the server's message is shown as a short
     * toast before the callback's onFailed; on success only the callback is notified, and this
     * observer reports no progress.
     */
    public static void inviteUser(String inviteCode, Context context, ResultCallback<ObjectResult> callback) {
        // Each call adds its own keys to the map returned by getCommonParams; names such as
        // invite_code are the keys the server receives.
        HashMap<String, String> commonParams = ApiHelper.getCommonParams();
        commonParams.put("invite_code", inviteCode);
        ApiHelper.createRetrofit()
                .create(ApiService.class)
                .postInvite(commonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ObjectResult>(context) {
                    @Override
                    public void onSuccess(DataResult<ObjectResult> result) {
                        if (callback != null) callback.onSuccess(result.getData());
                    }

                    @Override
                    public void onFailure(DataResult<ObjectResult> result) {
                        AppCache.showToast(result.getMessage(), Toast.LENGTH_SHORT);
                        if (callback != null)
                            callback.onFailed(result.getCode(), result.getMessage());
                    }
                });
    }

    /**
     * 邀请有礼获取
     */
    public static void shareInvite(Context context, String inviteUid, ResultCallback<ShareResult> callback) {
        // Requests the reward tied to the inviting user's id, which is sent under the invite_uid
        // key.
        HashMap<String, String> commonParams = ApiHelper.getCommonParams();
        commonParams.put("invite_uid", inviteUid);
        ApiHelper.createRetrofit()
                .create(ApiService.class)
                .receiveInviteReward(commonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ShareResult>(context) {
                    @Override
                    public void onStart() {
                        if (callback != null) callback.onProgress();
                    }

                    @Override
                    public void onSuccess(DataResult<ShareResult> result) {
                        // The wallet is refreshed only when data is present, but the callback is
                        // called even with null data.
                        if (result.getData() != null) {
                            UserSession.getInstance().updateAssets(result.getData().getWallet());
                        }
                        if (callback != null) callback.onSuccess(result.getData());
                    }

                    @Override
                    public void onFailure(DataResult<ShareResult> result) {
                        // Unlike finishTask, a failure here is also shown as a toast with the
                        // server message.
                        AppCache.showToast(result.getMessage(), Toast.LENGTH_SHORT);
                        if (callback != null)
                            callback.onFailed(result.getCode(), result.getMessage());
                    }
                });
    }

    /**
     * 任务奖励获取
     */
    public static void finishTask(Context context, String taskId, ResultCallback<ShareResult> callback) {
        // Claims the reward for taskId. Success works as in shareInvite by updating the wallet
        // from a non-null result, while failure goes only to the callback with no toast.
        HashMap<String, String> commonParams = ApiHelper.getCommonParams();
        commonParams.put("task_id", taskId);
        ApiHelper.createRetrofit()
                .create(ApiService.class)
                .receiveTaskReward(commonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ShareResult>(context) {
                    @Override
                    public void onStart() {
                        if (callback != null) callback.onProgress();
                    }

                    @Override
                    public void onSuccess(DataResult<ShareResult> result) {
                        if (result.getData() != null) {
                            UserSession.getInstance().updateAssets(result.getData().getWallet());
                        }
                        if (callback != null) callback.onSuccess(result.getData());
                    }

                    @Override
                    public void onFailure(DataResult<ShareResult> result) {

                        if (callback != null)
                            callback.onFailed(result.getCode(), result.getMessage());
                    }
                });
    }

    public static void postAdLog(String type, double price, ResultCallback<ObjectResult> callback) {

        // Nothing is sent and the callback is never called when there is no user id yet or the
        // type is empty, so callers get neither progress nor a result in that case.
        if (TextUtils.isEmpty(UserSession.getInstance().getUserId()) || TextUtils.isEmpty(type))
            return;
        HashMap<String, String> commonParams = ApiHelper.getCommonParams();
        commonParams.put("type", type);
        // The price is sent as Java's default double text, for example 0.5 becomes "0.5" and 2
        // becomes "2.0".
        commonParams.put("price", "" + price);
        ApiHelper.createRetrofit()
                .create(ApiService.class)
                .postAdLog(commonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ObjectResult>() {
                    @Override
                    public void onStart() {
                        if (callback != null) callback.onProgress();
                    }

                    @Override
                    public void onSuccess(DataResult<ObjectResult> result) {

                        if (callback != null) callback.onSuccess(result.getData());
                    }

                    @Override
                    public void onFailure(DataResult<ObjectResult> result) {

                        if (callback != null)
                            callback.onFailed(result.getCode(), result.getMessage());
                    }
                });
    }

    /**
     * 拉取分享数据
     */
    public static void getShareData(ResultCallback<ShareData> callback) {
        // Fetches the invite page data with only the common parameters and passes it through
        // unchanged.
        ApiHelper
                .createRetrofit()
                .create(ApiService.class)
                .fetchInviteIndex(ApiHelper.getCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ShareData>() {
                    @Override
                    public void onStart() {
                        if (callback != null) callback.onProgress();
                    }

                    @Override
                    public void onSuccess(DataResult<ShareData> result) {

                        if (callback != null) callback.onSuccess(result.getData());
                    }

                    @Override
                    public void onFailure(DataResult<ShareData> result) {

                        if (callback != null)
                            callback.onFailed(result.getCode(), result.getMessage());
                    }
                });
    }

    /**
     * Shared in-flight flags: isNotesLoading is set and cleared by the observer in
     * getWithdrawNotes, and isAssetsLoading by WithdrawDataSubscriber.
     */
    public static boolean isNotesLoading;
    public static boolean isAssetsLoading;

    /**
     * 拉取提现记录
     */
    public static void getWithdrawNotes(String page, String pageSize, ResultCallback<List<WithdrawNotes>> callback) {

        // A call made while a records request is in flight is dropped without any callback. The
        // flag is raised in the observer's onStart hook and lowered on both success and failure.
        if (isNotesLoading) return;

        HashMap<String, String> commonParams = ApiHelper.getCommonParams();
        commonParams.put("page", page);
        commonParams.put("page_size", pageSize);
        ApiHelper.createRetrofit()
                .create(ApiService.class)
                .fetchWithdrawRecords(commonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<WithdrawNotesData>() {
                    @Override
                    public void onStart() {
                        isNotesLoading = true;
                        if (callback != null) callback.onProgress();
                    }

                    @Override
                    public void onSuccess(DataResult<WithdrawNotesData> result) {
                        isNotesLoading = false;
                        if (callback != null) {
                            // An empty or missing list goes to onFailed with code 0 and a no-data
                            // message rather than being reported as an empty success.
                            if (result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                                List<WithdrawNotes> notesList = result.getData().getList();

                                // insert a group header before each new group
                                List<WithdrawNotes> list = new ArrayList<>();
                                // Because tracking starts from the empty string, the first entry
                                // opens a header unless its group is itself empty. A header is
                                // added whenever the group differs from the previous entry, so
                                // groups A, A, B give [header A, A, A, header B, B], and A, B, A
                                // give three headers because equal groups that are not adjacent
                                // are not merged.
                                String group = "";
                                for (int i = 0; i < notesList.size(); i++) {
                                    WithdrawNotes entity = notesList.get(i);
                                    if (!group.equals(entity.getGroup())) {
                                        group = entity.getGroup();
                                        list.add(new WithdrawNotes(true, entity.getGroup()));
                                    }
                                    list.add(entity);
                                }


                                // The list passed on holds the record count plus one row per
                                // header.
                                callback.onSuccess(list);
                            } else {
                                if (callback != null) callback.onFailed(0, "暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onFailure(DataResult<WithdrawNotesData> result) {
                        isNotesLoading = false;
                        if (callback != null)
                            callback.onFailed(result.getCode(), result.getMessage());
                    }
                });
    }

    /**
     * 拉取版本信息
     */
    public static void update(ResultCallback<Version> callback) {
        // Fetches version information using only the common parameters and passes the Version
        // object to the callback as received.
        ApiHelper.createRetrofit()
                .create(ApiService.class)
                .update(ApiHelper.getCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Version>() {
                    @Override
                    public void onStart() {
                        if (callback != null) callback.onProgress();
                    }

                    @Override
                    public void onSuccess(DataResult<Version> result) {

                        if (callback != null) callback.onSuccess(result.getData());
                    }

                    @Override
                    public void onFailure(DataResult<Version> result) {

                        if (callback != null)
                            callback.onFailed(result.getCode(), result.getMessage());
                    }
                });
    }

    /**
     * Loads the game configuration; unlike the other calls here, getConfig is sent without the
     * common parameters.
     */
    public static void getGameConfig(ResultCallback<GameConfig> callback) {
        ApiHelper.createRetrofit()
                .create(ApiService.class)
                .getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<GameConfig>() {
                    @Override
                    public void onStart() {
                        if (callback != null) callback.onProgress();
                    }

                    @Override
                    public void onSuccess(DataResult<GameConfig> result) {
                        if (result.getData() != null) {
                            // ConfigManager's config is replaced even when the response carries a
                            // null Config, and this happens before the cache write is attempted.
                            Config config = ConfigManager.getInstance().config = result.getData().getConfig();
                            try {
                                AppCache.putString("config", JsonUtils.toJson(config));
                            } catch (Throwable e) {
                                // the config is just not cached when it cannot be serialized
                            }
                            UserSession session = UserSession.getInstance();
                            // The withe value is stored in AppCache under "withe" and also kept in
                            // memory as the session's whiteFlag, so both hold the same value after
                            // each successful fetch.
                            String withe = result.getData().getWithe();
                            AppCache.putString("withe", withe);
                            session.whiteFlag = withe;
                        }
                        // The callback runs after the cache writes, and also when data is null.
                        if (callback != null) callback.onSuccess(result.getData());
                    }

                    @Override
                    public void onFailure(DataResult<GameConfig> result) {

                        if (callback != null)
                            callback.onFailed(result.getCode(), result.getMessage());
                    }
                });
    }
}
