/*
 * Rejects an ad when its network firm id or its ad source id is in the filter lists kept by
 * AdManager, and returns false for any other ad.
 */
package ads.manager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATAdFilter;
import com.anythink.core.api.IATThirdPartyMaterial;

public final class AdNetworkFilter implements IATAdFilter {
    @Override
    public boolean isAdFilter(ATAdInfo adInfo, IATThirdPartyMaterial material) {
        adInfo.getNetworkFirmId();
        adInfo.getAdsourceId();
        adInfo.getEcpmPrecision();
        adInfo.getEcpm();
        adInfo.getTopOnAdFormat();
        // The firm id is turned into a string so it can match the string entries, e.g. firm id 8
        // matches "8".
        if (AdManager.filterNetworkIds.contains("" + adInfo.getNetworkFirmId())) {
            adInfo.getNetworkFirmId();
        } else if (AdManager.filterAdsourceIds.contains(adInfo.getAdsourceId())) {
            adInfo.getAdsourceId();
        } else {
            return false;
        }
        adInfo.getAdNetworkType();
        return true;
    }
}
