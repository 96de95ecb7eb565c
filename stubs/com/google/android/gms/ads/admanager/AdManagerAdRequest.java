/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served here: an Ad Manager request.
 */
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
