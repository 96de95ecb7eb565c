/*
 * Serves sticker pack metadata and sticker image files from app assets through a read-only content
 * provider. Pack data is parsed from an asset JSON file into the shared stickerPacks list, which
 * every query and file open reads through getStickerPacks. onCreate registers fixed metadata and
 * sticker-list paths, then one asset path per tray icon and per sticker file, so the packs have to
 * load before any asset URI can match. query answers with MatrixCursor rows built from that list,
 * and openAssetFile opens an asset only when the file belongs to the named pack. Insert, delete
 * and update always throw.
 */
package com.bravotix.loveemijigifsticker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bravotix.loveemijigifsticker.onestyle.StickerPack;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackParser;
import com.bravotix.loveemijigifsticker.utils.Deyial_itemsticker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Important_Provider extends ContentProvider {
    /**
     * Null until the first successful load; read by every query and file-open path.
     */
    public List<StickerPack> stickerPacks;

    /**
     * Loads on first call and caches the result; it returns an empty list if loading failed.
     */
    public final List<StickerPack> getStickerPacks() {
        // A failed load leaves the field null, so each later call tries the asset read again.
        if (stickerPacks == null) {
            loadStickerPacks(Objects.requireNonNull(getContext()));
        }

        return stickerPacks != null ? stickerPacks : Collections.<StickerPack>emptyList();
    }

    /**
     * Read and parse failures are logged, leaving stickerPacks unchanged.
     */
    public final synchronized void loadStickerPacks(Context context) {
        // try-with-resources closes the asset stream whether parsing succeeds or throws.
        try (InputStream contentsInputStream = context.getAssets().open(
                "jsonemoji.json")) {
          stickerPacks = StickerPackParser.readStickerPacks(contentsInputStream);
        } catch (IOException | IllegalStateException e) {
            Log.e("Important_Provider", "cannot read jsonemoji.json", e);
        }
    }

    public static final Uri AUTHORITY_URI = new Uri.Builder().scheme("content").authority("com.bravotix.loveemijigifsticker.Important_Provider").appendPath("metadata").build();
    /**
     * Static, so the patterns added in onCreate are shared by every instance in the process;
     * unregistered URIs match NO_MATCH, which query and getType reject.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    // Match codes: 1 all packs, 2 one pack, 3 stickers of a pack, 4 sticker file, 5 tray icon
    @Override
    public boolean onCreate() {
        URI_MATCHER.addURI("com.bravotix.loveemijigifsticker.Important_Provider", "metadata", 1);
        // The * matches exactly one segment, so metadata/<packId> maps to 2 while plain metadata
        // maps to 1.
        URI_MATCHER.addURI("com.bravotix.loveemijigifsticker.Important_Provider", "metadata/*", 2);
        URI_MATCHER.addURI("com.bravotix.loveemijigifsticker.Important_Provider", "stickers/*", 3);

        // Asset paths exist only for packs parsed at this point; if the list is empty, none are
        // registered and openAssetFile returns null for every sticker or tray URI.
        List<StickerPack> allStickerPacks = getStickerPacks();
        for (StickerPack stickerPack : allStickerPacks) {

            // Example: packId 1 with trayIcon tray.png registers stickers_asset/1/tray.png under
            // code 5.
            URI_MATCHER.addURI("com.bravotix.loveemijigifsticker.Important_Provider", "stickers_asset/" + stickerPack.packId + "/" + stickerPack.trayIcon, 5);

            for (Deyial_itemsticker sticker : stickerPack.getStickers()) {
                // Each sticker file gets an exact path, so a file name not listed in the JSON
                // never matches code 4.
                URI_MATCHER.addURI("com.bravotix.loveemijigifsticker.Important_Provider", "stickers_asset/" + stickerPack.packId + "/" + sticker.fileName, 4);
            }
        }
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Codes 4 and 5 are file paths; here they throw like unknown URIs because only
        // openAssetFile serves them.
        final int code = URI_MATCHER.match(uri);
        if (code == 1) {
            return queryAllPacks(uri);
        } else if (code == 2) {
            return queryPackMetadata(uri);
        } else if (code == 3) {
            return queryStickers(uri);
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Dir types mark multi-row results and the item type marks the single-pack lookup; codes 4
        // and 5 report fixed image types for sticker files and tray icons.
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return ("vnd.android.cursor.dir/vnd.com.bravotix.loveemijigifsticker.Important_Provider.metadata");
            case 2:
                return ("vnd.android.cursor.item/vnd.com.bravotix.loveemijigifsticker.Important_Provider.metadata");
            case 3:
                return ("vnd.android.cursor.dir/vnd.com.bravotix.loveemijigifsticker.Important_Provider.stickers");
            case 4:
                return ("image/webp");
            case 5:
                return ("image/png");

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        final int matchCode = URI_MATCHER.match(uri);
        // Any other URI, metadata paths included, gets null rather than an exception.
        if (matchCode == 4 || matchCode == 5) {
            return openStickerAsset(uri);
        }
        return null;
    }

    public final AssetFileDescriptor openStickerAsset(Uri uri) {
        // requireNonNull throws if the provider has no context yet.
        AssetManager am = Objects.requireNonNull(getContext()).getAssets();

        List<String> pathSegments = uri.getPathSegments();
        // The last two segments are read as file name and pack id: stickers_asset/1/tray.png gives
        // fileName tray.png and identifier 1.
        String fileName = pathSegments.get(pathSegments.size() - 1);
        final String identifier = pathSegments.get(pathSegments.size() - 2);

        List<StickerPack> allStickerPacks = getStickerPacks();
        for (StickerPack stickerPack : allStickerPacks) {
            // Checks against the loaded list that the requested file really belongs to this pack,
            // either as its tray icon or as one of its stickers.
            if (identifier.equals(stickerPack.packId)) {
                if (fileName.equals(stickerPack.trayIcon)) {
                    return fetchFile(uri, am, fileName, identifier);
                } else {
                    for (Deyial_itemsticker sticker : stickerPack.getStickers()) {
                        if (fileName.equals(sticker.fileName)) {
                            return fetchFile(uri, am, fileName, identifier);
                        }
                    }
                }
            }
        }
        // No pack with this identifier, or the file is neither its tray icon nor one of its stickers
        return null;
    }

    public final AssetFileDescriptor fetchFile(Uri uri, AssetManager am, String fileName, String identifier) {
        try {
            // The asset path is <packId>/<fileName>, e.g. 1/tray.png; a missing or unopenable
            // asset yields null instead of an exception.
            return am.openFd(identifier + "/" + fileName);
        } catch (IOException e) {
            return null;
        }
    }

    public final Cursor queryPackMetadata(Uri uri) {
        String identifier = uri.getLastPathSegment();
        for (StickerPack stickerPack : getStickerPacks()) {
            if (identifier.equals(stickerPack.packId)) {
                // Stops at the first pack with this id, so if ids repeat only the first pack is
                // returned.
                return buildPackCursor(uri, Collections.singletonList(stickerPack));
            }
        }
        // An unknown id produces an empty cursor with the same columns, not an error.
        return buildPackCursor(uri, new ArrayList<>());
    }

    public final Cursor queryAllPacks(Uri uri) {
        return buildPackCursor(uri, getStickerPacks());
    }

    public final Cursor buildPackCursor(Uri uri, List<StickerPack> packList) {
        // The column order must match the add calls below, because RowBuilder.add fills the
        // columns from left to right.
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
                "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "image_data_version",
                "whatsapp_will_not_cache_stickers", "animated_sticker_pack"});

        for (StickerPack stickerPack : packList) {
            final MatrixCursor.RowBuilder builder = cursor.newRow();
            builder.add(stickerPack.packId);
            builder.add(stickerPack.packName);
            builder.add(stickerPack.publisher);
            builder.add(stickerPack.trayIcon);
            builder.add(stickerPack.androidPlayStoreLink);
            builder.add(stickerPack.iosAppDownloadLink);
            builder.add(stickerPack.imageDataVersion);
            // Booleans are stored as the integers 1 or 0.
            builder.add(stickerPack.avoidCache ? 1 : 0);
            builder.add(stickerPack.animatedStickerPack ? 1 : 0);
        }
        // Ties the cursor to this URI so observers of it can be notified of changes through the
        // content resolver.
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    public final Cursor queryStickers(Uri uri) {
        // Unlike queryPackMetadata, every pack with a matching id adds rows, so packs that share
        // an id have their stickers merged into one cursor.
        String identifier = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji", "sticker_file_identifier"});
        List<StickerPack> allStickerPacks = getStickerPacks();
        for (StickerPack stickerPack : allStickerPacks) {
            if (identifier.equals(stickerPack.packId)) {
                for (Deyial_itemsticker sticker : stickerPack.getStickers()) {
                    // The emoji list is joined with commas, e.g. two emojis a and b become "a,b"
                    // in one column.
                    cursor.addRow(new Object[]{sticker.fileName, TextUtils.join(",", sticker.emojis), sticker.identifier});
                }
            }
        }
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }


}
