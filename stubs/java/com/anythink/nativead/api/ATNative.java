package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

// Stand-in for the AnyThink ad SDK's native ad loader: a request loads at once (callback on the main
// Looper) and getNativeAd hands the loaded ad out once.
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The extras are dropped here, whereas the SDK applies them to the next request.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public synchronized ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, loaded != null);
    }

    public synchronized void makeAdRequest() {
        if (!TextUtils.isEmpty(placementId)) {
            loaded = new NativeAd(placementId);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNativeAdLoadFail(AdError.noPlacement());
            } else {
                listener.onNativeAdLoaded();
            }
        });
    }

    public synchronized NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
