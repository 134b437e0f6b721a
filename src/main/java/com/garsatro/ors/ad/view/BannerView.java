/*
 * Banner ad container that also acts as the ad SDK's listener; it becomes visible or collapses
 * according to load results.
 */
package com.garsatro.ors.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Banner slot of the index screen and listener of its banner; bannerAd sits in nativeContainer.
 * The slot shows once a banner has loaded and hides when it fails.
 */
public class BannerView extends FrameLayout implements ATBannerListener {

    public FrameLayout nativeContainer;
    public ATBannerView bannerAd;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBannerLoaded() {
        // VISIBLE only after a banner arrives, so an empty slot takes no space before then.
        setVisibility(VISIBLE);
    }

    @Override
    public void onBannerFailed(AdError adError) {
        // GONE removes the slot from layout entirely, not just from view.
        setVisibility(GONE);
    }

    /**
     * Showing needs no extra step because the slot is already visible from onBannerLoaded.
     */
    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
    }
}
