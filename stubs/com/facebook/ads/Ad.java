/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which is not served here: an ad.
 */
package com.facebook.ads;

public interface Ad {
}
