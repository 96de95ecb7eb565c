package com.bravotix.loveemijigifsticker.onestyle;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.bravotix.loveemijigifsticker.utils.Deyial_itemsticker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The packs of the assets' pack list as the app's screens see them; Important_Provider reads the
 * same list through StickerPackParser.
 */
public final class StickerPackRepository {
    public static final String AUTHORITY = "com.bravotix.loveemijigifsticker.Important_Provider";

    /**
     * Reads jsonemoji.json and gives each sticker the size of its asset, so that each pack's
     * totalSize is the sum of its files.
     */
    public static ArrayList<StickerPackInfo> fetchStickerPacks(Context context) throws IOException {
        ArrayList<StickerPackInfo> packs = new ArrayList<>();
        try (InputStream in = context.getAssets().open("jsonemoji.json")) {
            packs.addAll(StickerPackParser.readStickerPacks(in));
        }
        for (StickerPackInfo pack : packs) {
            for (Deyial_itemsticker sticker : pack.getStickers()) {
                try (AssetFileDescriptor fd = context.getAssets().openFd(sticker.identifier + "/" + sticker.fileName)) {
                    sticker.size = fd.getLength();
                }
            }
            pack.setStickers(pack.getStickers());
        }
        return packs;
    }

    /**
     * The model Glide loads straight from the app's assets, e.g. file:///android_asset/rose/1.gif.
     */
    public static String getAssetPath(String identifier, String file) {
        return "file:///android_asset/" + identifier + "/" + file;
    }

    /**
     * The file as Important_Provider serves it, which ImageView.setImageURI can open.
     */
    public static Uri getImageUri(String identifier, String file) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY)
                .appendPath("stickers_asset").appendPath(identifier).appendPath(file).build();
    }
}
