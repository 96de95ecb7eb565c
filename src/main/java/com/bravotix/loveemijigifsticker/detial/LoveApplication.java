/*
 * An Application subclass that stores itself in the static instance when created. It starts
 * MobileAds initialization on a new background thread, then sets up the Facebook SDK and app-event
 * logging, installs MultiDex, and runs AppInitializer. onAdsInitialized is the completion callback
 * passed to MobileAds.initialize and ignores the status it receives.
 */
package com.bravotix.loveemijigifsticker.detial;

import android.app.Application;

import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import startup.AppInitializer;

public class LoveApplication extends Application{

    /**
     * Assigned at the start of onCreate; it is null until the Application has been created.
     */
    public static LoveApplication instance;
    /** Whether the app-open ad may be shown when the app comes to the foreground. */
    public static boolean showAd = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Running ads initialization on its own thread means onCreate does not wait for it. It may
        // still be in progress while the later steps and the first activity start.
        new Thread(() -> initAds()).start();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        MultiDex.install(this);
        AppInitializer.initialize(this);
    }

    private void initAds() {
        MobileAds.initialize(this, LoveApplication::onAdsInitialized);
    }

    public static void onAdsInitialized(InitializationStatus status) {
    }


}
