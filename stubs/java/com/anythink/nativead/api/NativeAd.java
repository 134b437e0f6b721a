package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

// Stand-in for the AnyThink ad SDK's loaded native ad (an express ad). Rendering puts a plain
// placeholder into the ATNativeAdView: a grey "广告" panel with a close control at its top start; a
// tap on that control calls the dislike listener's onAdCloseButtonClick, as the SDK does. Nothing
// else of a real ad is shown.
public class NativeAd {
    private final String placementId;
    private ATNativeDislikeListener dislikeListener;

    public NativeAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Empty here, so no impression is counted; the SDK reports one on this call.
     */
    public void manualImpressionTrack() {
    }

    /**
     * Always true here; the SDK tells per ad whether it is a template ad.
     */
    public boolean isNativeExpress() {
        return true;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        float dp = view.getResources().getDisplayMetrics().density;
        TextView ad = new TextView(view.getContext());
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.parseColor("#424242"));
        ad.setBackgroundColor(Color.parseColor("#E0E0E0"));
        view.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (72 * dp)));
        TextView close = new TextView(view.getContext());
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.parseColor("#757575"));
        close.setOnClickListener(v -> {
            if (dislikeListener != null) {
                dislikeListener.onAdCloseButtonClick(view, new ATAdInfo(placementId, "native", null));
            }
        });
        view.addView(close, new FrameLayout.LayoutParams((int) (40 * dp), (int) (24 * dp), Gravity.TOP | Gravity.START));
    }

    public void prepare(ATNativeAdView view, ATNativePrepareExInfo exInfo) {
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }
}
