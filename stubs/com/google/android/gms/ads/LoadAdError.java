/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served here: a load error.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
