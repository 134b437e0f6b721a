package com.anythink.nativead.api;

import android.view.View;

// Stand-in for the AnyThink ad SDK's loaded native ad (an express ad; no close button is ever tapped).
public class NativeAd {
    public void manualImpressionTrack() {
    }

    public boolean isNativeExpress() {
        return true;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
    }

    public void prepare(ATNativeAdView view, ATNativePrepareExInfo exInfo) {
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }
}
