package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import prefs.PrefsHelper;

/**
 * Gathers the user's ad consent through Google's User Messaging Platform and answers whether ads
 * may be requested.
 */
public final class ConsentManager {
    private static ConsentManager instance;
    private final ConsentInformation consentInformation;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Updates the consent information, shows the form when it is required, and reports the end
     * of the gathering through anchor, the view shown meanwhile, on the UI thread.
     */
    public void gatherConsent(Activity activity, View anchor, OnConsentGatheringCompleteListener listener) {
        consentInformation.requestConsentInfoUpdate(activity,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        error -> {
                            PrefsHelper.putBoolean(activity, "consent_given", error == null);
                            anchor.post(() -> listener.consentGatheringComplete(error));
                        }),
                error -> anchor.post(() -> listener.consentGatheringComplete(error)));
    }
}
