/*
 * Handles the result of an update check. On failure it calls GameApi.update again three seconds
 * later with this same object, so retries go on for as long as failures do. On success it marks
 * the app as having checked. When the returned Version says an update is needed, it also opens
 * ActivityUpdate with the version passed as JSON.
 */
package app.client;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.Version;
import com.garsatro.ors.view.activity.ActivityUpdate;

import app.api.GameApi;
import app.network.callback.ResultCallback;

public class UpdateCheckCallback implements ResultCallback {
    public Handler handler;

    @Override
    public void onProgress(Object... values) {
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        if (this.handler == null) {
            // The handler binds to the calling thread's looper, so onFailed must run on a thread
            // that has one, such as the main thread.
            this.handler = new Handler(Looper.myLooper());
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (handler == null) {
                    handler = new Handler(Looper.myLooper());
                }
                GameApi.update(UpdateCheckCallback.this);
            }
        }, 3000);
    }

    @Override
    public void onSuccess(Object result) {
        Version version = (Version) result;
        Answer app = Answer.instance;
        // Set before the null check, so even an empty response counts as checked.
        app.hasUpdated = true;
        if (version != null) {
            Context context = app.getContext();
            if (context != null && version.isUpdate()) {
                Intent intent = new Intent(context, ActivityUpdate.class);
                intent.putExtra("version", com.alibaba.fastjson.JSON.toJSONString(version));
                // NEW_TASK is required because the application context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
