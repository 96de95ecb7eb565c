/*
 * Covers the swipe detail screen, opened on the second GIF of pack 2, and its native ad rule. Page
 * changes on the ViewPager update the "n/total" indicator and the activity's position field, which
 * the download and WhatsApp buttons act on. The WhatsApp path shares at once when the storage
 * permission is held; otherwise it requests the permission and shares from
 * onRequestPermissionsResult. assertSharesCopyOf checks the shared result byte for byte. The ad
 * tests seed AdPreferences with an impression count and a timestamp before each opening.
 */
package com.bravotix.loveemijigifsticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravotix.loveemijigifsticker.detial.Detial_Activity;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;

import app.shared.core.AdPreferences;

@RunWith(RobolectricTestRunner.class)
public class SwipeDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Milliseconds in an hour, used to place timestamps 23 and 25 hours back.
     */
    private static final long HOUR = 3_600_000L;

    @Before
    public void setUp() {
        // Clears cached FileProvider roots, since assertSharesCopyOf reads a URI from one of the
        // app's providers.
        Screens.reset();
    }

    private Detial_Activity open() throws Exception {
        Intent intent = new Intent(app, Detial_Activity.class)
                .putExtra("datas", StickerPackRepository.fetchStickerPacks(app).get(2)).putExtra("posit", 1);
        Detial_Activity detail = Screens.start(intent, Detial_Activity.class);
        Screens.idle(10);
        return detail;
    }

    private static String indicator(Detial_Activity detail) {
        return ((TextView) detail.findViewById(R.id.page_indicator)).getText().toString();
    }

    private void assertSharesCopyOf(Detial_Activity detail, String asset) throws Exception {
        // The next started activity is a chooser, and the send intent is its EXTRA_INTENT.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", send.getType());
        assertEquals("com.whatsapp", send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bravotix.loveemijigifsticker.provider", uri.getAuthority());
        try (InputStream shared = app.getContentResolver().openInputStream(uri); InputStream original = app.getAssets().open(asset)) {
            assertArrayEquals(original.readAllBytes(), shared.readAllBytes());
        }
    }

    @Test
    public void opensAtTheGivenItemAndFollowsSwipes() throws Exception {
        Detial_Activity detail = open();
        // The pager is the first child of the R.id.vp container, not the container itself.
        ViewPager pager = (ViewPager) ((ViewGroup) detail.findViewById(R.id.vp)).getChildAt(0);
        assertEquals("2/3", indicator(detail));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getChildCount() > 0);
        // The indicator and position are checked right after setCurrentItem with no idling, so the
        // page listener must update them during the call.
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator(detail));
        assertEquals(2, detail.position);
        detail.findViewById(R.id.imageDownload).performClick();
        // Download writes the current page's GIF, now 3.gif, under RosesSticker/rose in the app's
        // external files folder.
        assertTrue(new File(app.getExternalFilesDir(null), "RosesSticker/rose/3.gif").length() > 0);
        detail.findViewById(R.id.imageBack).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void whatsAppSharesAtOnceWithThePermission() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Detial_Activity detail = open();
        detail.findViewById(R.id.llWhatsApp).performClick();
        assertSharesCopyOf(detail, "rose/2.gif");
    }

    @Test
    public void whatsAppAsksForThePermissionThenShares() throws Exception {
        Detial_Activity detail = open();
        detail.findViewById(R.id.llWhatsApp).performClick();
        // Without the permission, the tap only starts the permission request. The test then grants
        // it and calls the result callback by hand with request code 100, which must complete the
        // share.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(detail).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertSharesCopyOf(detail, "rose/2.gif");
    }

    /**
     * Stores count under "emoFacebookNum" and the timestamp under key count - 6, the slot of the
     * first of the last seven impressions. With count 7 the key is "1".
     */
    private static void impressions(AdPreferences preferences, int count, long firstOfLastSeven) {
        preferences.countPreferences.edit().putInt("emoFacebookNum", count).commit();
        preferences.timePreferences.edit().putLong(String.valueOf(count - 6), firstOfLastSeven).commit();
    }

    private static int adViews(Detial_Activity detail) {
        return ((ViewGroup) detail.findViewById(R.id.native_banner_ad_container)).getChildCount();
    }

    @Test
    public void nativeAdShowsUntilSevenImpressionsWithinADay() throws Exception {
        AdPreferences preferences = AdPreferences.getInstance(app);
        // Starting from zero, one opening shows one ad view, counts one impression and stamps slot
        // "1".
        impressions(preferences, 0, 0);
        Detial_Activity first = open();
        assertEquals(1, adViews(first));
        assertEquals(1, preferences.countPreferences.getInt("emoFacebookNum", 0));
        assertTrue(preferences.timePreferences.getLong("1", 0) > 0);

        // Seven impressions with the earliest of the last seven 23 hours ago fall within a day, so
        // no ad view is added.
        impressions(preferences, 7, System.currentTimeMillis() - 23 * HOUR);
        assertEquals(0, adViews(open()));

        // Moving that earliest impression to 25 hours ago lets the ad show again.
        impressions(preferences, 7, System.currentTimeMillis() - 25 * HOUR);
        assertEquals(1, adViews(open()));
    }
}
