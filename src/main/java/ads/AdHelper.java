package ads;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

/**
 * The app's ad and analytics settings: ad unit, package and consent gate, event logging.
 */
public final class AdHelper {
    /** Ads are loaded only when the running app is this package. */
    public static final String packageName = "com.bravotix.loveemijigifsticker";
    public static final String interstitialAdUnitId = "/6499/example/interstitial";

    public static void logEvent(Context context, String event) {
        AppEventsLogger.newLogger(context).logEvent(event);
    }

    /** Whether ads may be requested: the user's consent answer. */
    public static boolean canLoadAds(Context context) {
        return ConsentManager.getInstance(context).canRequestAds();
    }
}
