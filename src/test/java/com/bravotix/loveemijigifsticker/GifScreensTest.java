/*
 * Drives the GIF grid and GIF detail screens under Robolectric with native graphics, using the
 * third pack from StickerPackRepository as input. Each test clears the statics through
 * Screens.reset and starts a screen from an explicit intent carrying the pack. It idles the main
 * looper so layout and adapters settle, then taps views and reads the next started activity or the
 * latest dialog. Detail tests poll until Glide hands back a GifDrawable before sampling a pixel.
 * Share tests follow the send button through the bottom sheet to the chooser and its wrapped send
 * intent, then check the shared bytes and the history database.
 */
package com.bravotix.loveemijigifsticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotix.loveemijigifsticker.bean.GifSharePage;
import com.bravotix.loveemijigifsticker.detial.DetialFlowerActivity;
import com.bravotix.loveemijigifsticker.detial.StickerDbHelper;
import com.bravotix.loveemijigifsticker.list.ListGif_Activity;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackInfo;
import com.bravotix.loveemijigifsticker.onestyle.LoadingDialog;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.List;

import app.ads.GreetingMessages;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifScreensTest {
    /**
     * The application Robolectric builds for each test, used as the context for intents, assets,
     * the content resolver and preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StickerPackInfo rose;

    @Before
    public void setUp() throws Exception {
        // Clears the database helper singleton and FileProvider's cached roots, so this test's
        // files and history rows are not resolved against an earlier test's folders.
        Screens.reset();
        // Index 2 is the pack the assertions below rely on: three GIFs, with rose/2.gif as its
        // second asset.
        rose = StickerPackRepository.fetchStickerPacks(app).get(2);
    }

    /**
     * Builds the intent the home tiles send: the pack under "gifdata", the grid's column count
     * under "listnum" and a title under "lovetext".
     */
    private Intent tileIntent(int columns) {
        return new Intent(app, ListGif_Activity.class).putExtra("gifdata", rose)
                .putExtra("listnum", columns).putExtra("lovetext", "Love Emoji");
    }

    @Test
    public void gridShowsThePackAndOpensTheTappedGif() {
        ListGif_Activity list = Screens.start(tileIntent(2), ListGif_Activity.class);
        // Ten milliseconds of main-looper time let the RecyclerView lay out its children, so
        // getChildAt can reach them.
        Screens.idle(10);
        assertEquals(rose.packName, ((TextView) list.findViewById(R.id.fun_titles)).getText().toString());
        RecyclerView grid = list.findViewById(R.id.list_root_view);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // With default preferences, exactly one banner view is added to the container.
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.list_banner_ad)).getChildCount());
        // Tapping the second tile must open the detail screen at position 1 with the same pack,
        // which the next three assertions check.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DetialFlowerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("posit", -1));
        assertEquals(rose.packId, ((StickerPackInfo) next.getParcelableExtra("datas")).packId);
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void noBannerWhileAnInterstitialIsReady() {
        // With the "isShow" preference set to true, the banner container must stay empty.
        PrefsHelper.putBoolean(app, "isShow", true);
        ListGif_Activity list = Screens.start(tileIntent(3), ListGif_Activity.class);
        Screens.idle(10);
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.list_banner_ad)).getChildCount());
    }

    /**
     * Opens the detail screen on the given GIF index of the pack, with a three-column strip of
     * thumbnails.
     */
    private DetialFlowerActivity detail(int posit) {
        Intent intent = new Intent(app, DetialFlowerActivity.class).putExtra("datas", rose)
                .putExtra("posit", posit).putExtra("listnum", 3);
        return Screens.start(intent, DetialFlowerActivity.class);
    }

    /** Waits for Glide to deliver the big GIF and gives its pixel inside the largest circle only. */
    private int bigGifPixel(DetialFlowerActivity detail) throws InterruptedException {
        ImageView big = detail.findViewById(R.id.gifimg_frag);
        // Polls up to 300 times, 10 ms apart (about three seconds), because Glide decodes on
        // background threads and posts its result to the main looper, which idle(0) drains.
        for (int i = 0; i < 300 && !(big.getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(10);
            Screens.idle(0);
        }
        Bitmap frame = ((GifDrawable) big.getDrawable()).getFirstFrame();
        // The point is centred horizontally and one eighth down, so a 200 by 200 frame is read at
        // (100, 25).
        return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 8);
    }

    @Test
    public void detailShowsTheGifThenAnotherAfterLoading() throws Exception {
        DetialFlowerActivity detail = detail(0);
        int first = bigGifPixel(detail);
        RecyclerView grid = detail.findViewById(R.id.flower_view);
        Screens.idle(10);
        // The thumbnail strip shows all three GIFs of the pack.
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(2).performClick();
        // Choosing another thumbnail shows the loading dialog first. Clearing the big image right
        // after makes the later poll wait for the newly loaded GIF rather than return the old
        // drawable.
        assertTrue(LoadingDialog.dialog.isShowing());
        ((ImageView) detail.findViewById(R.id.gifimg_frag)).setImageDrawable(null);
        // After one second of main-looper time the dialog must be gone.
        Screens.idle(1000);
        assertFalse(LoadingDialog.dialog.isShowing());
        int third = bigGifPixel(detail);
        // The first and third GIFs are told apart by the colour sampled at the same point in each.
        assertEquals(0xffc62828, first);
        assertEquals(0xffffffff, third);
    }

    /**
     * Opens the share sheet, taps the given row and unwraps the chooser to return the intent it
     * carries; the row must be visible for the tap to mean anything.
     */
    private Intent share(DetialFlowerActivity detail, int row) {
        detail.findViewById(R.id.flower_send).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View rowView = sheet.findViewById(row);
        assertEquals(View.VISIBLE, rowView.getVisibility());
        rowView.performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void moreSharesACopyOfTheGifWithTheGreeting() throws Exception {
        DetialFlowerActivity detail = detail(1);
        // The detail is opened at index 1, so it shares the pack's second GIF, and the stream must
        // match rose/2.gif byte for byte.
        Intent send = share(detail, R.id.view_more);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The greeting is looked up with packId + 1 and followed by a newline, and the text ends
        // with a store link for the app's package.
        assertTrue(text.startsWith(GreetingMessages.getEmojiMessage(rose.packId + 1) + "\n"));
        assertTrue(text.endsWith("details?id=com.bravotix.loveemijigifsticker"));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream comes through the app's FileProvider authority, so reading it depends on the
        // provider's root cache that reset cleared.
        assertEquals("com.bravotix.loveemijigifsticker.fileprovider", uri.getAuthority());
        try (InputStream shared = app.getContentResolver().openInputStream(uri);
             InputStream asset = app.getAssets().open("rose/2.gif")) {
            assertArrayEquals(asset.readAllBytes(), shared.readAllBytes());
        }
        // Sharing also records one history row with the pack identifier and the file name.
        List<GifSharePage> history = StickerDbHelper.queryGifs(StickerDbHelper.getDatabase(app, true));
        assertEquals(1, history.size());
        assertEquals("rose", history.get(0).getIdentifier());
        assertEquals("2.gif", history.get(0).getImageFileName());
    }

    @Test
    public void whatsAppRowSendsToWhatsApp() {
        // Registers a package named com.whatsapp with the shadow package manager, so the WhatsApp
        // row is visible and its send intent targets that package.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        Intent send = share(detail(0), R.id.view_whatsapp);
        assertEquals("com.whatsapp", send.getPackage());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
