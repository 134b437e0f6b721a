/*
 * Handles a tap on a native ad's close button by marking the owning NativeView as no longer
 * showing and then asking that view to refresh itself.
 */
package app.ad.view;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.garsatro.ors.ad.view.NativeView;

public class NativeViewDislikeListener extends ATNativeDislikeListener {

    public final NativeView nativeView;

    public NativeViewDislikeListener(NativeView parent) {
        nativeView = parent;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
        nativeView.showing = false;
        nativeView.refresh();
    }
}
