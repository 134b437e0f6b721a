package com.anythink.core.api;

// Stand-in for the AnyThink ad SDK's ad filter hook (accepted by ATSDK.setATAdFilter).
public interface IATAdFilter {
    boolean isAdFilter(ATAdInfo adInfo, IATThirdPartyMaterial material);
}
