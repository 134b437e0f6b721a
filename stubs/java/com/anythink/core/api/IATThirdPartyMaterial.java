package com.anythink.core.api;

// Stand-in for the AnyThink ad SDK's third-party creative description (used as a type only).
public interface IATThirdPartyMaterial {
}
