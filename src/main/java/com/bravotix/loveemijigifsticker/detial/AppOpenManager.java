/*
 * Keeps one AdMob app-open ad ready and shows it when the app's process comes to the foreground.
 * The constructor registers the manager twice: as activity lifecycle callbacks, which track the
 * activity the ad is shown over, and as a process lifecycle observer, whose ON_START runs
 * showAdIfAvailable. That method shows the ad only when LoveApplication.showAd is set, more than
 * 60 seconds have passed since the time stored under "open", no ad is showing and the cached ad is
 * under four hours old. Otherwise it starts a load. Dismissing a shown ad clears it and loads the
 * next one.
 */
package com.bravotix.loveemijigifsticker.detial;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.shared.core.AdConfig;
import app.shared.core.prefs.OpenAdPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so it is shared by every instance; set in onAdShowedFullScreenContent and cleared
     * only in onAdDismissedFullScreenContent.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final LoveApplication application;
    /**
     * The latest started or resumed activity, used as the host for show(); null after any activity
     * is destroyed until another starts or resumes.
     */
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    /**
     * Wall-clock milliseconds of the last successful load; 0 before any load, which is harmless
     * because isAdAvailable also needs appOpenAd to be non-null.
     */
    public long loadTime = 0;

    public AppOpenManager(LoveApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // The process-level observer fires ON_START when the app as a whole returns to the
        // foreground, not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    public void loadAd() {
        // A cached ad under four hours old is kept, so repeated calls do not replace it or start
        // another request.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                Log.d("ffff_adx_oppen", "onAppOpenAdLoaded");
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load only logs, so appOpenAd keeps its previous value (null or expired)
                // and the next foreground start tries again.
                Log.d("ffff_adx_oppen", "onAppOpenAdFailedToLoad");
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, AdConfig.appOpenAdUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    // A loaded ad is considered usable for 4 hours.
    public boolean isAdAvailable() {
        // Example: an ad loaded at time t is available up to t + 14,399,999 ms and unavailable
        // from exactly t + 4 h, because the comparison is strict.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    public void showAdIfAvailable() {
        if (!LoveApplication.showAd) return;
        // The preferences singleton is created on first use, so this method works even if nothing
        // else has created it yet.
        if (OpenAdPreferences.instance == null) {
            OpenAdPreferences.instance = new OpenAdPreferences(application);
        }
        long lastOpenTime = OpenAdPreferences.instance.preferences.getLong("open", 0);
        // Example: if "open" holds 10:00:00 and it is now 10:00:50, the whole block is skipped,
        // and no load is started either.
        if (System.currentTimeMillis() - lastOpenTime > 60_000) {
            // Only show ad if there is not already an app open ad currently showing
            // and an ad is available.
            if (!isShowingAd && isAdAvailable()) {
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the shown ad before loadAd makes isAdAvailable false,
                                // so a new request really goes out.
                                AppOpenManager.this.appOpenAd = null;
                                isShowingAd = false;
                                loadAd();
                                Log.d("ffff_adx_oppen", "onAdDismissedFullScreenContent");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("ffff_adx_oppen", "onAdFailedToShowFullScreenContent");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                                if (OpenAdPreferences.instance == null) {
                                    OpenAdPreferences.instance = new OpenAdPreferences(application);
                                }
                                OpenAdPreferences.instance.markOpenAdShown();
                                Log.d("ffff_adx_oppen", "onAdShowedFullScreenContent");
                            }
                        };
                // Shows over whatever activity the lifecycle callbacks recorded last.
                appOpenAd.show(currentActivity, fullScreenContentCallback);

            } else {
                // Reached also while an ad is showing; loadAd then returns at once if the cached
                // ad is still fresh.
                loadAd();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears the reference whichever activity is destroyed, even if another one is still in
        // the foreground.
        currentActivity = null;
    }
}
