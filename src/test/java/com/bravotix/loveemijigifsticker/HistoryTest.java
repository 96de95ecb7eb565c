/*
 * Covers the exit dialog on the home screen and the share history it opens. backOnHome presses
 * back and returns the BackDialog that must be showing. The dialog's "come in" button starts the
 * history list with the rows StickerDbHelper has stored, and its close button finishes the home.
 * The history grid then opens the love detail screen, whose WhatsApp row first asks for storage
 * permission and only sends once that permission is granted.
 */
package com.bravotix.loveemijigifsticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bravotix.loveemijigifsticker.bean.GifSharePage;
import com.bravotix.loveemijigifsticker.detial.BackDialog;
import com.bravotix.loveemijigifsticker.detial.DetialLoveActivity;
import com.bravotix.loveemijigifsticker.detial.StickerDbHelper;
import com.bravotix.loveemijigifsticker.list.LoveGif_Activity;
import com.bravotix.loveemijigifsticker.onestyle.FristActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pressing back on the home must show a BackDialog rather than finish; the first two tests
     * start from it.
     */
    private Dialog backOnHome(FristActivity home) {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BackDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void comeInShowsTheSharedGifsNewestFirst() {
        FristActivity home = Screens.home();
        // The row inserted second has the larger time string, and the assertions below expect it
        // first in the extra, so rows come back newest first.
        StickerDbHelper.insertGif(StickerDbHelper.getDatabase(app, false), "1700000000000", "rose", "1.gif");
        StickerDbHelper.insertGif(StickerDbHelper.getDatabase(app, false), "1700000009000", "love", "2.gif");
        backOnHome(home).findViewById(R.id.iv_comin).performClick();
        Intent history = shadowOf(home).getNextStartedActivity();
        assertEquals(LoveGif_Activity.class.getName(), history.getComponent().getClassName());
        // The list travels as a Serializable extra, hence the unchecked cast.
        List<GifSharePage> gifs = (List<GifSharePage>) history.getSerializableExtra("gifdata");
        assertEquals(2, gifs.size());
        assertEquals("love", gifs.get(0).getIdentifier());
        assertEquals("1.gif", gifs.get(1).getImageFileName());

        LoveGif_Activity grid = Screens.start(history, LoveGif_Activity.class);
        Screens.idle(10);
        RecyclerView list = grid.findViewById(R.id.list_root_view);
        // Both stored GIFs become grid items. Tapping the second passes position 1 and the whole
        // two-item list on to the detail screen.
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(DetialLoveActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("posit", -1));
        assertEquals(2, ((List<?>) detail.getSerializableExtra("datas")).size());
    }

    @Test
    public void closeFinishesTheHome() {
        FristActivity home = Screens.home();
        backOnHome(home).findViewById(R.id.iv_close).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Taps send, then the WhatsApp row of the sheet, and returns whatever activity that starts.
     */
    private Intent tapWhatsAppRow(DetialLoveActivity detail) {
        detail.findViewById(R.id.flower_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_whatsapp).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void detailSharesOnceStorageIsAllowed() throws Exception {
        // This test does not go through Screens.home, so it clears the statics itself.
        Screens.reset();
        List<GifSharePage> gifs = List.of(new GifSharePage("1", "rose", "1.gif"), new GifSharePage("2", "love", "3.gif"));
        Intent intent = new Intent(app, DetialLoveActivity.class).putExtra("datas", new java.util.ArrayList<>(gifs)).putExtra("posit", 1);
        DetialLoveActivity detail = Screens.start(intent, DetialLoveActivity.class);
        Screens.idle(10);
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.flower_view)).getChildCount());

        // Without the storage permission, the first tap only starts the platform's permission
        // request, and only for WRITE_EXTERNAL_STORAGE.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tapWhatsAppRow(detail).getAction());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(detail).getLastRequestedPermission().requestedPermissions);

        // After granting, the same tap yields a chooser wrapping a send intent addressed to
        // com.whatsapp whose text is only the store link. The GIF at position 1 ("love") becomes
        // the newest history row.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent send = tapWhatsAppRow(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.bravotix.loveemijigifsticker", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("love", StickerDbHelper.queryGifs(StickerDbHelper.getDatabase(app, true)).get(0).getIdentifier());
    }
}
