/*
 * Loads native ads through one shared ATNative loader and places each loaded ad into the view
 * waiting for it. initLoader creates the loader once; before a load result arrives, listener must
 * hold the waiting target, which must be a NativeView since both handlers cast it. On a load,
 * renderAd takes that target, clearing the field so it is served once, and fills its container; a
 * failed load empties the container instead.
 */
package ads.view;

import android.content.Context;
import android.widget.FrameLayout;

import app.ad.view.NativeViewDislikeListener;
import app.util.StatusBarUtils;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.garsatro.ors.ad.view.NativeView;

import java.util.HashMap;

public class NativeAdManager implements ATNativeNetworkListener {
    public NativeAdTarget listener;
    public ATNative loader;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile NativeAdManager instance = null;

    /**
     * The target is detached before its container is cleared, so a later load result cannot reach
     * it.
     */
    public final void clearView(String errorInfo) {
        if (this.listener != null) {
            NativeAdTarget target = this.listener;
            this.listener = null;
            FrameLayout container = ((NativeView) target).container;
            if (container != null) {
                container.removeAllViews();
            }
        }
    }

    public final void renderAd() {
        ATNativePrepareExInfo prepareInfo;
        if (this.listener != null) {
            NativeAdTarget nativeAdTarget = this.listener;
            this.listener = null;
            ATNative loader = this.loader;
            // With no loader or no loaded ad the target gets null and falls through to removeAd.
            NativeAd nativeAd = loader != null ? loader.getNativeAd() : null;
            NativeView target = (NativeView) nativeAdTarget;
            target.nativeAd = nativeAd;
            // An ad that is already shown is kept.
            if (target.adShown && target.container.getChildCount() > 0) {
                return;
            }
            if (nativeAd != null && target.container != null) {
                // Old children are removed so the container holds only the new ad view.
                target.container.removeAllViews();
                try {
                    nativeAd.manualImpressionTrack();
                    ATNativeAdView adView = new ATNativeAdView(target.getContext());
                    prepareInfo = new ATNativePrepareExInfo();
                    target.container.addView(adView);
                    // Express ads are rendered into the view before prepare is called on it.
                    if (nativeAd.isNativeExpress()) {
                        nativeAd.renderAdContainer(adView, null);
                    }
                    nativeAd.prepare(adView, prepareInfo);
                    nativeAd.setDislikeCallbackListener(new NativeViewDislikeListener(target));
                    // Marked shown only after every step succeeded; an exception skips this and
                    // leads to removeAd below.
                    target.adShown = true;
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Reached when there is no ad, no container, or a step above threw.
            target.removeAd();
        }
    }

    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call creates the loader; later calls, even with another unit id or width,
     * change nothing. A width of 0 is replaced by StatusBarUtils.getScreenMinSize(), and the
     * height is sent as 0.
     */
    public final void initLoader(Context context, String unitId, int width) {
        if (this.loader == null) {
            this.loader = new ATNative(context, unitId, this);
            HashMap<String, Object> aSize = new HashMap<>();
            if (width == 0) {
                width = StatusBarUtils.getScreenMinSize();
            }
            aSize.put("key_width", width);
            aSize.put("key_height", 0);
            this.loader.setLocalExtra(aSize);
        }
    }

    @Override
    public void onNativeAdLoaded() {
        renderAd();
    }


    @Override
    public void onNativeAdLoadFail(AdError adError) {
        adError.getFullErrorInfo();
        clearView(adError.getFullErrorInfo());
    }

    public interface NativeAdTarget {
    }
}
