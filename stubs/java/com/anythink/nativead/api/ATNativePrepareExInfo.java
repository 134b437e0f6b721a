package com.anythink.nativead.api;

// Stand-in for the AnyThink ad SDK's native ad prepare options (none are set by the app).
public class ATNativePrepareExInfo {
}
