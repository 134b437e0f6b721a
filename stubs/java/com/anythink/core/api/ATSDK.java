package com.anythink.core.api;

import android.content.Context;

import java.util.List;

// Stand-in for the AnyThink (TopOn) ad SDK entry point: setup calls are accepted and do nothing.
public class ATSDK {
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setAdLogoVisible(boolean visible) {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setChannel(String channel) {
    }

    public static void start() {
    }

    public static void setATAdFilter(String[] placementIds, IATAdFilter filter) {
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> networkFirmIds) {
    }

    public static void setFilterAdSourceIdList(String placementId, List<String> adSourceIds) {
    }
}
