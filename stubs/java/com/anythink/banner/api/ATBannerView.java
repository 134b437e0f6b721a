package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

// Stand-in for the AnyThink ad SDK's banner view: loadAd loads at once and shows (loaded, show) on
// the main Looper.
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private Map<String, Object> localExtra;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        if (listener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(placementId)) {
            handler.post(() -> listener.onBannerFailed(AdError.noPlacement()));
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId, "Banner", localExtra);
        // Loaded and show are posted together here; the SDK reports show only once the banner is
        // actually on screen.
        handler.post(() -> listener.onBannerLoaded());
        handler.post(() -> listener.onBannerShow(info));
    }
}
