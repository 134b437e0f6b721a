package com.anythink.core.api;

import java.util.Map;

// Stand-in for the AnyThink ad SDK's description of a shown ad, with plain stand-in values.
public class ATAdInfo {
    private static int shows;
    private final String placementId;
    private final String format;
    private final String showId;
    private final Map<String, Object> localExtra;

    public ATAdInfo(String placementId, String format, Map<String, Object> localExtra) {
        this.placementId = placementId;
        this.format = format;
        this.localExtra = localExtra;
        synchronized (ATAdInfo.class) {
            showId = "show_" + System.currentTimeMillis() + "_" + (++shows);
        }
    }

    /**
     * These values are fixed here; the SDK reports those of the network and source that filled the
     * ad.
     */
    public int getNetworkFirmId() {
        return 1;
    }

    public String getAdsourceId() {
        return "1";
    }

    public String getEcpmPrecision() {
        return "exact";
    }

    public double getEcpm() {
        return 10.0;
    }

    public String getTopOnAdFormat() {
        return format;
    }

    public String getAdNetworkType() {
        return "Network";
    }

    public String getShowId() {
        return showId;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", format=" + format + ", showId=" + showId + "}";
    }
}
