/*
 * Exercises the sticker-pack screen and the content provider that serves packs to a messaging app,
 * using pack index 3 with its three WebP stickers. The screen tests check what is shown, and check
 * that the add button only starts an activity when a package named com.whatsapp is installed. In
 * that case the button wraps an enable-pack intent in a chooser. The provider tests query metadata
 * and sticker cursors by URI path and read files back through asset file descriptors, comparing
 * them with the assets. They also check MIME types, the rejected write operations, and a provider
 * attached to a context whose assets lack the pack list.
 */
package com.bravotix.loveemijigifsticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravotix.loveemijigifsticker.list.ListSticker_Activity;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackInfo;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/** Native graphics: Robolectric's legacy ImageDecoder cannot take the provider's content URIs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPackTest {
    private static final String BASE = "content://com.bravotix.loveemijigifsticker.Important_Provider/";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private StickerPackInfo pack;

    @Before
    public void setUp() throws Exception {
        // Index 3 is the pack with three still stickers that the screen tests show.
        pack = StickerPackRepository.fetchStickerPacks(app).get(3);
    }

    /**
     * Opens the sticker list with the pack under "sticker_pack", the same extra the home's sticker
     * tile sets.
     */
    private ListSticker_Activity screen() {
        return Screens.start(new Intent(app, ListSticker_Activity.class).putExtra("sticker_pack", pack), ListSticker_Activity.class);
    }

    @Test
    public void screenShowsThePack() {
        ListSticker_Activity screen = screen();
        Screens.idle(10);
        assertEquals(pack.packName, ((TextView) screen.findViewById(R.id.detail_name)).getText().toString());
        // The size text only has to be non-empty; its format is not pinned.
        assertTrue(((TextView) screen.findViewById(R.id.details_size)).getText().length() > 0);
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.sticker_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add_to_whatsapp_button).getVisibility());
    }

    @Test
    public void addWithoutWhatsAppDoesNothing() {
        ListSticker_Activity screen = screen();
        // No package named com.whatsapp is installed here, so the tap must neither start an
        // activity nor show a toast.
        screen.findViewById(R.id.add_to_whatsapp_button).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void addWithWhatsAppAsksItToEnableThePack() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering com.whatsapp makes the button start a chooser around an enable intent
        // carrying the pack id, the provider authority and the pack name.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        ListSticker_Activity screen = screen();
        screen.findViewById(R.id.add_to_whatsapp_button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent enable = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals(pack.packId, enable.getStringExtra("sticker_pack_id"));
        assertEquals("com.bravotix.loveemijigifsticker.Important_Provider", enable.getStringExtra("sticker_pack_authority"));
        assertEquals(pack.packName, enable.getStringExtra("sticker_pack_name"));
    }

    /**
     * Returns the row count for a provider query; try-with-resources closes the cursor.
     */
    private int count(String path) {
        try (Cursor cursor = resolver.query(Uri.parse(BASE + path), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void providerListsPacksAndStickers() {
        // metadata lists all eight packs and metadata/<id> only the matching one. An unknown id
        // gives an empty cursor rather than an error.
        assertEquals(8, count("metadata"));
        assertEquals(1, count("metadata/sticker"));
        assertEquals(0, count("metadata/nothing"));
        try (Cursor cursor = resolver.query(Uri.parse(BASE + "metadata/sticker"), null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("Love Stickers", cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("tray.png", cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_icon")));
            // 0 marks the pack as not animated.
            assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow("animated_sticker_pack")));
        }
        try (Cursor cursor = resolver.query(Uri.parse(BASE + "stickers/sticker"), null, null, null, null)) {
            assertEquals(3, cursor.getCount());
            cursor.moveToFirst();
            // Sticker rows hold the file name in column 0 and the first emoji in column 1.
            assertEquals("1.webp", cursor.getString(0));
            assertEquals(pack.getStickers().get(0).emojis.get(0), cursor.getString(1));
        }
        // A path outside the provider's patterns makes the query throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> count("elsewhere"));
    }

    /**
     * Opens the file through the provider and reads it whole; the stream and the descriptor are
     * both closed afterwards.
     */
    private byte[] read(String path) throws Exception {
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(Uri.parse(BASE + path), "r");
             InputStream in = fd.createInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void providerServesStickerAndTrayFiles() throws Exception {
        try (InputStream asset = app.getAssets().open("sticker/2.webp")) {
            // The sticker file and the tray icon come back unchanged, so the provider passes the
            // asset bytes through.
            assertArrayEquals(asset.readAllBytes(), read("stickers_asset/sticker/2.webp"));
        }
        try (InputStream asset = app.getAssets().open("sticker/tray.png")) {
            assertArrayEquals(asset.readAllBytes(), read("stickers_asset/sticker/tray.png"));
        }
        // Files get an image MIME type matching their extension, while the pack list and a single
        // pack use the cursor dir and item prefixes.
        assertEquals("image/webp", resolver.getType(Uri.parse(BASE + "stickers_asset/sticker/1.webp")));
        assertEquals("image/png", resolver.getType(Uri.parse(BASE + "stickers_asset/sticker/tray.png")));
        assertTrue(resolver.getType(Uri.parse(BASE + "metadata")).startsWith("vnd.android.cursor.dir/"));
        assertTrue(resolver.getType(Uri.parse(BASE + "metadata/sticker")).startsWith("vnd.android.cursor.item/"));
        // The provider rejects writes: insert and delete both throw UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(Uri.parse(BASE + "metadata"), new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(Uri.parse(BASE + "metadata"), null, null));
    }

    @Test
    public void providerStartsWithNoPacksWhenItsListCannotBeRead() {
        Important_Provider provider = new Important_Provider();
        // The wrapper returns the system's assets, which do not hold the pack list, so the
        // provider attaches with nothing to read.
        provider.attachInfo(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        }, null);
        // With no packs read, it answers metadata with an empty cursor and returns null for a
        // file, instead of throwing.
        assertEquals(0, provider.query(Uri.parse(BASE + "metadata"), null, null, null, null).getCount());
        assertNull(provider.openAssetFile(Uri.parse(BASE + "stickers_asset/sticker/1.webp"), "r"));
    }
}
