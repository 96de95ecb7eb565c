/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump), which is not served
 * here: the consent state of this process. Nothing is fetched; a form answered once stays answered.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    static final int UNKNOWN = 0, REQUIRED = 2, OBTAINED = 3;
    int status = UNKNOWN;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /** Marks consent as required until the form is answered, then reports success on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        if (status != OBTAINED) {
            status = REQUIRED;
        }
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }

    /** Ads may be requested unless consent is required and not yet given. */
    public boolean canRequestAds() {
        return status != REQUIRED;
    }
}
