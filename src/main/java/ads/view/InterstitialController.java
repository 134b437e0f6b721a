/*
 * Shows one interstitial per request and reports its outcome once to the stored listener.
 * loadAndShow checks preconditions and then shows now or after a delay; showInterstitial shows a
 * ready ad or loads one and shows it from the load callback. The callback field is cleared before
 * each delivery, so later SDK events cannot report a second result, and the showing flag blocks a
 * second show and silences load and video errors while an ad is on screen.
 */
package ads.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.api.GameApi;
import app.client.UserSession;
import app.risk.RiskChecker;
import app.util.AppUtils;
import app.util.ConfigManager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.garsatro.ors.Answer;

import java.util.Objects;

public class InterstitialController {
    public AdStateListener callback;
    public Handler handler;
    /**
     * Set before show() is called and cleared on close; while true, new show attempts and error
     * reports are ignored.
     */
    public boolean showing = false;
    public ATInterstitialAutoEventListener eventListener = new ATInterstitialAutoEventListener() {
        @Override
        public void onInterstitialAdClose(ATAdInfo adInfo) {
            // Close is the normal end of a shown ad, so the result is marked both finished and
            // closed.
            InterstitialController.this.showing = false;
            if (InterstitialController.this.callback != null) {
                AdStateListener listener = InterstitialController.this.callback;
                InterstitialController.this.callback = null;
                AdResult result = new AdResult();
                result.finished = true;
                result.closed = true;
                listener.onResult(result);
            }
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo adInfo) {
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo adInfo) {
            // Logs the shown ad's eCPM through GameApi.
            GameApi.postAdLog("", adInfo.getEcpm(), null);
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            // Errors after the ad started showing are ignored; the close event then ends the
            // request.
            if (InterstitialController.this.showing) {
                return;
            }
            InterstitialController.this.reportFailure(AppUtils.parseInt(adError.getCode()), adError.getFullErrorInfo());
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
        }
    };

    /**
     * Delivers an error result at most once per stored callback; the message is the code followed
     * directly by the text.
     */
    public final void reportFailure(int code, String message) {
        if (this.callback != null) {
            AdStateListener listener = this.callback;
            this.callback = null;
            AdResult result = new AdResult();
            result.errorMessage = code + "" + message;
            listener.onResult(result);
        }
    }

    public void loadAndShow(final Activity activity, long delayMillis, AdStateListener listener) {
        // Replaces any earlier listener, which then gets no result from this controller.
        this.callback = listener;
        if (ConfigManager.getInstance().isTaskVisible()) {
            reportFailure(0, "");
            return;
        }
        // The handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        if (this.handler == null) {
            this.handler = new Handler(Looper.myLooper());
        }
        // Drops any delayed show still pending from an earlier call, so only the latest request
        // can show.
        this.handler.removeCallbacksAndMessages(null);
        // Throws NullPointerException if Answer.instance is not set yet.
        Objects.requireNonNull(Answer.instance);
        ConfigManager.getInstance();
        if (TextUtils.isEmpty("")) {
            reportFailure(0, "");
        } else if (RiskChecker.getInstance().getBlockState().first.booleanValue()) {
            reportFailure(0, "");
        } else if (!UserSession.getInstance().ready) {
            reportFailure(0, "");
        } else {
            // A delay of zero or less shows at once; otherwise the show runs on this handler after
            // the delay.
            if (delayMillis <= 0) {
                showInterstitial(activity, "");
                return;
            }
            if (this.handler == null) {
                this.handler = new Handler(Looper.myLooper());
            }
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InterstitialController.this.showInterstitial(activity, "");
                }
            }, delayMillis);
        }
    }

    public final void showInterstitial(Activity activity, final String placementId) {
        // A second show while one is on screen is ignored, and the stored callback is left
        // untouched.
        if (this.showing) {
            return;
        }
        // A ready ad is shown directly; otherwise the placement is loaded and shown from the load
        // callback.
        if (ATInterstitialAutoAd.checkAdStatus(placementId).isReady()) {
            this.showing = true;
            ATInterstitialAutoAd.show(activity, placementId, this.eventListener);
            return;
        }
        ATInterstitialAutoAd.init(activity, new String[]{placementId}, new ATInterstitialAutoLoadListener() {
            @Override
            public void onInterstitialAutoLoaded(String str) {
                // The load may finish after another path already showed an ad, so it is not shown
                // again.
                if (InterstitialController.this.showing) {
                    return;
                }
                try {
                    InterstitialController.this.showing = true;
                    ATInterstitialAutoAd.show(activity, placementId, InterstitialController.this.eventListener);
                } catch (Throwable e) {
                    e.printStackTrace();
                    InterstitialController.this.reportFailure(0, e.getMessage());
                }
            }

            @Override
            public void onInterstitialAutoLoadFail(String str, AdError adError) {
                if (InterstitialController.this.showing) {
                    return;
                }
                InterstitialController.this.reportFailure(AppUtils.parseInt(adError.getCode()), adError.getFullErrorInfo());
            }
        });
    }
}
