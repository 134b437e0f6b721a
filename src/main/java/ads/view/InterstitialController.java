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
    public boolean showing = false;
    public ATInterstitialAutoEventListener eventListener = new ATInterstitialAutoEventListener() {
        @Override // com.anythink.interstitial.api.ATInterstitialAutoEventListener
        public void onInterstitialAdClose(ATAdInfo aTAdInfo) {
            InterstitialController.this.showing = false;
            if (InterstitialController.this.callback != null) {
                AdStateListener InterstitialAdCallback = InterstitialController.this.callback;
                InterstitialController.this.callback = null;
                AdResult e = new AdResult();
                e.finished = true;
                e.closed = true;
                InterstitialAdCallback.onResult(e);
            }
        }

        @Override // com.anythink.interstitial.api.ATInterstitialAutoEventListener
        public void onInterstitialAdClicked(ATAdInfo aTAdInfo) {
        }

        @Override // com.anythink.interstitial.api.ATInterstitialAutoEventListener
        public void onInterstitialAdShow(ATAdInfo aTAdInfo) {
            GameApi.postAdLog("", aTAdInfo.getEcpm(), null);
        }

        @Override // com.anythink.interstitial.api.ATInterstitialAutoEventListener
        public void onInterstitialAdVideoStart(ATAdInfo aTAdInfo) {
        }

        @Override // com.anythink.interstitial.api.ATInterstitialAutoEventListener
        public void onInterstitialAdVideoError(AdError adError) {
            if (InterstitialController.this.showing) {
                return;
            }
            InterstitialController.this.reportFailure(AppUtils.parseInt(adError.getCode()), adError.getFullErrorInfo());
        }

        @Override // com.anythink.interstitial.api.ATInterstitialAutoEventListener
        public void onInterstitialAdVideoEnd(ATAdInfo aTAdInfo) {
        }
    };

    public final void reportFailure(int n, String str) {
        if (this.callback != null) {
            AdStateListener s = this.callback;
            this.callback = null;
            AdResult e = new AdResult();
            e.errorMessage = n + "" + str;
            s.onResult(e);
        }
    }

    public void loadAndShow(final Activity activity, long j, AdStateListener InterstitialAdCallback) {
        this.callback = InterstitialAdCallback;
        if (ConfigManager.getInstance().isTaskVisible()) {
            reportFailure(0, "");
            return;
        }
        if (this.handler == null) {
            this.handler = new Handler(Looper.myLooper());
        }
        this.handler.removeCallbacksAndMessages(null);
        Objects.requireNonNull(Answer.instance);
        ConfigManager.getInstance();
        if (TextUtils.isEmpty("")) {
            reportFailure(0, "");
        } else if (RiskChecker.getInstance().getBlockState().first.booleanValue()) {
            reportFailure(0, "");
        } else if (!UserSession.getInstance().ready) {
            reportFailure(0, "");
        } else {
            if (j <= 0) {
                showInterstitial(activity, "");
                return;
            }
            if (this.handler == null) {
                this.handler = new Handler(Looper.myLooper());
            }
            this.handler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    InterstitialController.this.showInterstitial(activity, "");
                }
            }, j);
        }
    }

    public final void showInterstitial(Activity activity, final String s) {
        if (this.showing) {
            return;
        }
        if (ATInterstitialAutoAd.checkAdStatus(s).isReady()) {
            this.showing = true;
            ATInterstitialAutoAd.show(activity, s, this.eventListener);
            return;
        }
        ATInterstitialAutoAd.init(activity, new String[]{s}, new ATInterstitialAutoLoadListener() {
            @Override // com.anythink.interstitial.api.ATInterstitialAutoLoadListener
            public void onInterstitialAutoLoaded(String str) {
                if (InterstitialController.this.showing) {
                    return;
                }
                try {
                    InterstitialController.this.showing = true;
                    ATInterstitialAutoAd.show(activity, s, InterstitialController.this.eventListener);
                } catch (Throwable e) {
                    e.printStackTrace();
                    InterstitialController.this.reportFailure(0, e.getMessage());
                }
            }

            @Override // com.anythink.interstitial.api.ATInterstitialAutoLoadListener
            public void onInterstitialAutoLoadFail(String str, AdError adError) {
                if (InterstitialController.this.showing) {
                    return;
                }
                InterstitialController.this.reportFailure(AppUtils.parseInt(adError.getCode()), adError.getFullErrorInfo());
            }
        });
    }
}
