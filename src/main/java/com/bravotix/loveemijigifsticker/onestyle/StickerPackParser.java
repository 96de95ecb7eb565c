/*
 * Turns the pack-list JSON into StickerPack objects. The stream is read fully into memory, decoded
 * as UTF-8 and parsed. Each entry of "sticker_packs" then becomes a pack with its tray image, the
 * root's store links, cache settings and one sticker per entry of "stickers". The stream is not
 * closed here, so the caller owns it.
 */
package com.bravotix.loveemijigifsticker.onestyle;

import com.bravotix.loveemijigifsticker.utils.Deyial_itemsticker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pack list of the app's assets (jsonemoji.json): the store links at the top, then each
 * pack under "sticker_packs" with its stickers, whose files lie in the asset folder named by the
 * pack's identifier.
 */
public final class StickerPackParser {

    public static List<StickerPack> readStickerPacks(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        // Copies in chunks of up to 4096 bytes until read returns -1. If each read fills the
        // buffer, 10,000 bytes take reads of 4096, 4096 and 1808.
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        try {
            JSONObject root = new JSONObject(bytes.toString("UTF-8"));
            // A missing required key makes getJSONArray or getString throw, which ends the whole
            // read. The opt calls fall back instead: false for flags, "" for absent store links,
            // "1" for image_data_version.
            JSONArray packs = root.getJSONArray("sticker_packs");
            List<StickerPack> result = new ArrayList<>();
            for (int i = 0; i < packs.length(); i++) {
                JSONObject json = packs.getJSONObject(i);
                StickerPack pack = new StickerPack(json.getString("identifier"), json.getString("name"),
                        json.getString("publisher"), json.optBoolean("animated_sticker_pack"));
                pack.setTrayIcon(json.getString("tray_image_file"));
                // The store links come from the root object, so every pack gets the same two
                // values.
                pack.androidPlayStoreLink = root.optString("android_play_store_link");
                pack.iosAppDownloadLink = root.optString("ios_app_store_link");
                pack.imageDataVersion = json.optString("image_data_version", "1");
                pack.avoidCache = json.optBoolean("avoid_cache");
                List<Deyial_itemsticker> stickers = new ArrayList<>();
                JSONArray stickerArray = json.getJSONArray("stickers");
                for (int j = 0; j < stickerArray.length(); j++) {
                    JSONObject sticker = stickerArray.getJSONObject(j);
                    String file = sticker.getString("image_file");
                    List<String> emojis = new ArrayList<>();
                    JSONArray emojiArray = sticker.optJSONArray("emojis");
                    // A sticker without "emojis" gets an empty list, not null.
                    for (int k = 0; emojiArray != null && k < emojiArray.length(); k++) {
                        emojis.add(emojiArray.getString(k));
                    }
                    stickers.add(new Deyial_itemsticker(pack.packId, file, file, emojis));
                }
                pack.setStickers(stickers);
                result.add(pack);
            }
            return result;
        } catch (JSONException e) {
            // JSON errors surface as an unchecked IllegalStateException that keeps the cause, so
            // callers declare only IOException.
            throw new IllegalStateException("unreadable pack list: " + e.getMessage(), e);
        }
    }
}
