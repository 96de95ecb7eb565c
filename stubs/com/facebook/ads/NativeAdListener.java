/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which is not served here: the native ad's callbacks.
 */
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onLoggingImpression(Ad ad);
}
