package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

// Stand-in for the AnyThink ad SDK's interstitial auto-load callbacks.
public interface ATInterstitialAutoLoadListener {
    void onInterstitialAutoLoaded(String placementId);

    void onInterstitialAutoLoadFail(String placementId, AdError adError);
}
