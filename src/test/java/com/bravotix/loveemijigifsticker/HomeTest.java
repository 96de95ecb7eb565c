/*
 * Checks app start-up and the home screen's tiles. The first test confirms the manifest's
 * application ran its initialisation before any activity, then watches the splash view hide after
 * two seconds and the banner area appear. Other tests fake an EU SIM country to take the consent
 * path and match each tile to a pack index and column count. The last one feeds the pack loader a
 * failure result and checks that a tile tap then starts nothing.
 */
package com.bravotix.loveemijigifsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.view.View;


import com.bravotix.loveemijigifsticker.detial.LoveApplication;
import com.bravotix.loveemijigifsticker.list.ListGif_Activity;
import com.bravotix.loveemijigifsticker.list.ListSticker_Activity;
import com.bravotix.loveemijigifsticker.onestyle.FristActivity;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackInfo;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import startup.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsSplashThenHomeTiles() {
        // Robolectric creates the manifest's application before the test body, so the SDK and the
        // app-open manager must already be set up by it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof LoveApplication);
        assertTrue(FacebookSdk.isInitialized());
        assertNotNull(AppInitializer.appOpenManager);
        FristActivity home = Screens.home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.guide_video).getVisibility());
        // Two seconds of main-looper time pass the splash delay; AppStart idles 2100 ms for the
        // same reason.
        Screens.idle(2000);
        assertEquals(View.GONE, home.findViewById(R.id.guide_video).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_banner_lin).getVisibility());
    }

    @Test
    public void euSimGathersConsentBeforeHomeAndAds() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // With SIM country "de", isConsentCountry is true. After ten milliseconds the banner row
        // is visible with one ad view inside, and tapping a tile leaves a dialog showing over the
        // home.
        shadowOf(tm).setSimCountryIso("de");
        FristActivity home = Screens.home();
        assertTrue(home.isConsentCountry());
        Screens.idle(10);
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_banner_lin).getVisibility());
        assertEquals(1, ((android.view.ViewGroup) home.findViewById(R.id.home_banner_ad)).getChildCount());
        Screens.tapAndNext(home, R.id.frist_love);
        assertTrue("interstitial shown over the home", Screens.lastDialogShowing());
    }

    @Test
    public void packsComeFromTheAssetsWithRealSizes() throws Exception {
        ArrayList<StickerPackInfo> packs = StickerPackRepository.fetchStickerPacks(RuntimeEnvironment.getApplication());
        // At least eight packs must load, and index 3 must hold three sticker files.
        assertTrue(packs.size() >= 8);
        StickerPackInfo stickers = packs.get(3);
        assertEquals(3, stickers.getStickers().size());
        long sum = 0;
        // Sums each sticker's asset length, opened at packId/fileName, and expects the pack's
        // total size to match: sizes of 100, 200 and 300 must give 600.
        for (int i = 0; i < 3; i++) {
            sum += RuntimeEnvironment.getApplication().getAssets()
                    .openFd(stickers.packId + "/" + stickers.getStickers().get(i).fileName).getLength();
        }
        assertEquals(sum, stickers.getTotalSize());
    }

    @Test
    public void eachTileOpensItsPack() throws Exception {
        ArrayList<StickerPackInfo> packs = StickerPackRepository.fetchStickerPacks(RuntimeEnvironment.getApplication());
        FristActivity home = Screens.home();
        Screens.idle(2000);
        // Each row holds a view id, the expected pack index and the expected grid column count.
        // The first four tiles open three-column grids and the last three open two-column grids;
        // banner_top opens pack 4.
        int[][] tiles = {{R.id.banner_top, 4, 3}, {R.id.frist_brithday, 1, 3}, {R.id.frist_love, 5, 3},
                {R.id.frist_heart, 0, 3}, {R.id.frist_emoji, 6, 2}, {R.id.liebiao8, 7, 2}, {R.id.frist_rose, 2, 2}};
        for (int[] tile : tiles) {
            Intent next = Screens.tapAndNext(home, tile[0]);
            assertEquals(ListGif_Activity.class.getName(), next.getComponent().getClassName());
            StickerPackInfo pack = next.getParcelableExtra("gifdata");
            assertEquals(packs.get(tile[1]).packId, pack.packId);
            assertEquals(tile[2], next.getIntExtra("listnum", 0));
            assertNotNull(next.getStringExtra("lovetext"));
        }
        // The sticker tile opens the sticker list instead of a GIF grid, with pack 3 under
        // "sticker_pack".
        Intent sticker = Screens.tapAndNext(home, R.id.frist_sticker);
        assertEquals(ListSticker_Activity.class.getName(), sticker.getComponent().getClassName());
        assertEquals(packs.get(3).packId, ((StickerPackInfo) sticker.getParcelableExtra("sticker_pack")).packId);
    }

    @Test
    public void unreadablePackListLeavesTilesInert() {
        FristActivity home = Screens.home();
        // Delivers a failure result straight to the loader's onPostExecute, without any background
        // run; after that a tile tap must start no activity.
        new FristActivity.StickerPackLoader(home).onPostExecute(new Pair<>("could not find any packs", null));
        home.findViewById(R.id.frist_love).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
