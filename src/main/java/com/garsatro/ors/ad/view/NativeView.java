/*
 * Native ad slot driven by NativeAdManager. loadAd registers this view as the single target and
 * renders a ready ad or requests one. removeAd and destroy empty and hide it, and destroy also
 * releases the target role.
 */
package com.garsatro.ors.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ads.view.NativeAdManager;

import com.anythink.nativead.api.NativeAd;

/**
 * Slot for one native ad. loadAd makes it the NativeAdManager's target; the manager renders the ad
 * into container, or calls removeAd when there is none. Without a native loader (the index screen
 * sets one up only when ads are allowed) the slot stays hidden.
 */
public class NativeView extends FrameLayout implements NativeAdManager.NativeAdTarget {

    public FrameLayout container;
    public NativeAd nativeAd;
    /**
     * Reset by removeAd; the manager side is expected to set it when it renders.
     */
    public boolean adShown;
    /**
     * True from loadAd until destroy; refresh keeps the ad while this stays true.
     */
    public boolean showing;

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        // The inner container is where ads are rendered, so removeAd can clear it without removing
        // the slot's own child.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * heightPx 0 lets the ad take its own height.
     */
    public void loadAd(int widthPx, int heightPx) {
        NativeAdManager manager = NativeAdManager.getInstance();
        // With no loader, the slot is emptied and hidden instead of making a request.
        if (manager.loader == null) {
            removeAd();
            return;
        }
        showing = true;
        setVisibility(VISIBLE);
        // For example, loadAd(720, 0) gives a 720 px wide container whose height wraps its
        // content.
        container.setLayoutParams(new LayoutParams(widthPx, heightPx > 0 ? heightPx : LayoutParams.WRAP_CONTENT));
        // Only one target exists at a time, so a later loadAd on another slot takes over delivery.
        manager.listener = this;
        if (manager.loader.checkAdStatus().isReady()) {
            // A cached ad is shown at once; otherwise a request is made and the result arrives
            // later through the manager.
            manager.renderAd();
        } else {
            manager.loader.makeAdRequest();
        }
    }

    public void removeAd() {
        adShown = false;
        nativeAd = null;
        container.removeAllViews();
        setVisibility(GONE);
    }

    /**
     * Runs after the ad's close button; a slot that is no longer showing drops its ad.
     */
    public void refresh() {
        if (!showing) {
            removeAd();
        }
    }

    public void destroy() {
        showing = false;
        NativeAdManager manager = NativeAdManager.getInstance();
        // The listener is cleared only if this slot still owns it, so destroying an old slot does
        // not detach a newer one.
        if (manager.listener == this) {
            manager.listener = null;
        }
        removeAd();
    }
}
