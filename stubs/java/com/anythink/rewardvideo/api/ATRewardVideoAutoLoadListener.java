package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

// Stand-in for the AnyThink ad SDK's reward video auto-load callbacks.
public interface ATRewardVideoAutoLoadListener {
    void onRewardVideoAutoLoaded(String placementId);

    void onRewardVideoAutoLoadFail(String placementId, AdError adError);
}
