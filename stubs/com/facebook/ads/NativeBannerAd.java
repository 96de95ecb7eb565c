/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which is not served here: a native banner ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }
}
