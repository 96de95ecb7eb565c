/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served here: start-up callback.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
