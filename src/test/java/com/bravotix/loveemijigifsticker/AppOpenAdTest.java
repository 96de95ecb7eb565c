/*
 * Robolectric test of the app-open ad around FristActivity. The first start only loads an ad. A
 * return after more than a minute away shows it as a dialog and stores the show time. Dismissing
 * it clears isShowingAd and loads a new ad, and a return two seconds later shows nothing.
 */
package com.bravotix.loveemijigifsticker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bravotix.loveemijigifsticker.detial.AppOpenManager;
import com.bravotix.loveemijigifsticker.onestyle.FristActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.shared.core.prefs.OpenAdPreferences;
import startup.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    /**
     * Stops the activity, waits awayMillis through Screens.idle, then brings it back to the
     * foreground and waits 10 ms more.
     */
    private static void leaveAndComeBack(ActivityController<FristActivity> home, long awayMillis) {
        home.pause().stop();
        Screens.idle(awayMillis);
        home.restart().start().resume();
        Screens.idle(10);
    }

    @Test
    public void adLoadsThenShowsOnReturnAtMostOncePerMinute() {
        // Both are static, so they are reset to keep an earlier test's state out of this one.
        OpenAdPreferences.instance = null;
        AppOpenManager.isShowingAd = false;
        Screens.startLifecycleProvider();
        ActivityController<FristActivity> home = Robolectric.buildActivity(FristActivity.class).setup();
        Screens.idle(10);
        AppOpenManager manager = AppInitializer.appOpenManager;
        AppOpenAd first = manager.appOpenAd;
        assertNotNull("the first foreground loads an ad", first);
        assertNull(ShadowDialog.getLatestDialog());

        // 61,000 ms is just over the one minute the test name allows between shows.
        leaveAndComeBack(home, 61_000);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue("shown over the current activity", ad != null && ad.isShowing());
        assertTrue(OpenAdPreferences.instance.preferences.getLong("open", 0) > 0);

        ad.dismiss();
        Screens.idle(10);
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        // assertNotSame compares references, so this proves a new AppOpenAd object was loaded
        // after the dismissal.
        assertNotSame("a dismissed ad is replaced", first, manager.appOpenAd);

        leaveAndComeBack(home, 2_000);
        // The latest dialog is still the dismissed one, so no new ad appeared two seconds after
        // the last show.
        assertTrue("none within the minute", ShadowDialog.getLatestDialog() == ad && !ad.isShowing());
    }
}
