package com.bravotix.loveemijigifsticker.onestyle;

/**
 * The pack as the WhatsApp sticker provider lists it: a StickerPackInfo with the metadata columns
 * that only the provider reads. Parcelled, it travels as a plain StickerPackInfo.
 */
public class StickerPack extends StickerPackInfo {
    public String androidPlayStoreLink;
    public String iosAppDownloadLink;
    public String imageDataVersion;
    public boolean avoidCache;
    public boolean animatedStickerPack;

    public StickerPack(String packId, String packName, String publisher, boolean animated) {
        super(packId, packName, publisher, publisher, null, animated, false);
        this.animatedStickerPack = animated;
    }
}
