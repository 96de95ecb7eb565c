/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served here: an interstitial; a load hands one to the callback on the main thread.
 */
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenAd;

public class AdManagerInterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AdManagerInterstitialAd()));
    }

    public void show(Activity activity) {
        showOver(activity);
    }
}
