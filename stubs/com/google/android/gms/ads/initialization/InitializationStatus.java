/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served here: start-up status.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
