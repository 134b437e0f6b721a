/*
 * Receives the result of submitting an answer on the index screen. It hides the loading view,
 * shows whether the answer was right and reports a finish event, then half a second later reloads
 * user data through IndexRefreshTask. Progress shows a loading message and failure shows the error
 * in the same loading view.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import app.network.callback.ResultCallback;
import common.util.AppCache;
import app.util.AppUtils;

import com.garsatro.ors.entity.AnswerResult;
import com.garsatro.ors.view.activity.ActivityIndex;

public class IndexAnswerCallback implements ResultCallback<AnswerResult> {

    public final ActivityIndex index;
    /**
     * Correct answer text, passed to showAnswerResult together with the server's verdict.
     */
    public final String rightAnswer;

    public IndexAnswerCallback(ActivityIndex index, String rightAnswer) {

        this.index = index;
        this.rightAnswer = rightAnswer;
    }

    @Override
    public void onSuccess(AnswerResult answerResult) {

        if (index.loadingView != null) {
            index.loadingView.resetState();
            index.loadingView.setVisibility(View.GONE);
        }
        boolean result = answerResult.isResult();
        index.showAnswerResult(rightAnswer, result);
        AppCache.reportEvent(AppUtils.getConfig().getUm_answer_finish());
        // Handler() binds to the current thread's looper, so this must run on a looper thread such
        // as the main thread.
        new Handler().postDelayed(new IndexRefreshTask(this), 500);
    }

    @Override
    public void onFailed(int code, String message) {
        if (index.loadingView != null) {
            index.loadingView.setVisibility(View.VISIBLE);
            index.loadingView.showError(message);
        }
    }

    @Override
    public void onProgress(Object... value) {
        if (index.loadingView != null) {
            index.loadingView.setVisibility(View.VISIBLE);
            index.loadingView.showLoadingMessage(AppUtils.getConfig().getAnswerAnswer());
        }
    }
}
