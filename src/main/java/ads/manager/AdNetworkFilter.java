package ads.manager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATAdFilter;
import com.anythink.core.api.IATThirdPartyMaterial;

public final class AdNetworkFilter implements IATAdFilter {
    @Override
    public boolean isAdFilter(ATAdInfo aTAdInfo, IATThirdPartyMaterial iATThirdPartyMaterial) {
        aTAdInfo.getNetworkFirmId();
        aTAdInfo.getAdsourceId();
        aTAdInfo.getEcpmPrecision();
        aTAdInfo.getEcpm();
        aTAdInfo.getTopOnAdFormat();
        if (AdManager.filterNetworkIds.contains("" + aTAdInfo.getNetworkFirmId())) {
            aTAdInfo.getNetworkFirmId();
        } else if (AdManager.filterAdsourceIds.contains(aTAdInfo.getAdsourceId())) {
            aTAdInfo.getAdsourceId();
        } else {
            return false;
        }
        aTAdInfo.getAdNetworkType();
        return true;
    }
}
