package app.shared.core;

import android.content.Context;

import ads.AdHelper;
import prefs.PrefsHelper;

/**
 * The ad settings as the swipe detail screen and the app-open ad read them; the consent gate is
 * AdHelper's.
 */
public final class AdConfig {
    public static final String appOpenAdUnitId = "/6499/example/app-open";

    public static boolean canLoadAds(Context context) {
        return AdHelper.canLoadAds(context);
    }

    /** The consent answer kept from an earlier gathering, for when the consent service has none yet. */
    public static boolean canLoadAdsFallback(Context context) {
        return PrefsHelper.getBoolean(context, "consent_given", false);
    }
}
