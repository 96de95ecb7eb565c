package app.shared.core.listeners;

import android.content.SharedPreferences;

import com.bravotix.loveemijigifsticker.detial.Detial_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdListener;

import app.shared.core.AdPreferences;

/**
 * A loaded native ad goes into the screen; each impression is counted ("emoFacebookNum") and its
 * time kept under its number, which the once-a-day rule of Detial_Activity reads.
 */
public class NativeBannerListener implements NativeAdListener {
    private final Detial_Activity activity;

    public NativeBannerListener(Detial_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.populateNativeAd(activity.nativeBannerAd);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdPreferences preferences = AdPreferences.getInstance(activity);
        int count = preferences.countPreferences.getInt("emoFacebookNum", 0) + 1;
        preferences.countPreferences.edit().putInt("emoFacebookNum", count).apply();
        preferences.timePreferences.edit().putLong(String.valueOf(count), System.currentTimeMillis()).apply();
    }
}
