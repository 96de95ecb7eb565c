/*
 * Holds one sticker pack's metadata and stickers and carries them between components as a
 * Parcelable, with totalSize kept as the sum of sticker sizes by setStickers.
 */
package com.bravotix.loveemijigifsticker.onestyle;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravotix.loveemijigifsticker.utils.Deyial_itemsticker;

import java.util.List;

public class StickerPackInfo implements Parcelable {
    public String packId;
    public String packName;
    public String trayIcon;
    public String description;
    public long totalSize;
    public String previewUri;
    public String publisher;
    public String author;
    public boolean animated;
    public boolean premium;
    public List<Deyial_itemsticker> stickers;

    /**
     * Leaves trayIcon, previewUri and stickers null and totalSize at 0 until their setters are
     * called.
     */
    public StickerPackInfo(String packId, String packName, String author, String publisher, String description, boolean animated, boolean premium) {
        this.packId = packId;
        this.packName = packName;
        this.author = author;
        this.publisher = publisher;
        this.description = description;
        this.animated = animated;
        this.premium = premium;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which differs from the
     * declaration order; changing one method without the other shifts every later field.
     */
    public StickerPackInfo(Parcel in) {
        packId = in.readString();
        packName = in.readString();
        author = in.readString();
        publisher = in.readString();
        trayIcon = in.readString();
        // Stickers are rebuilt with the item type's CREATOR, matching the writeTypedList call in
        // writeToParcel.
        stickers = in.createTypedArrayList(Deyial_itemsticker.CREATOR);
        totalSize = in.readLong();
        previewUri = in.readString();
        description = in.readString();
        // Each boolean travels as one byte, and any nonzero value is read back as true.
        animated = in.readByte() != 0;
        premium = in.readByte() != 0;
    }

    public static final Creator<StickerPackInfo> CREATOR = new Creator<StickerPackInfo>() {
        @Override
        public StickerPackInfo createFromParcel(Parcel in) {
            return new StickerPackInfo(in);
        }

        @Override
        public StickerPackInfo[] newArray(int size) {
            return new StickerPackInfo[size];
        }
    };

    public List<Deyial_itemsticker> getStickers() {
        return stickers;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setPreviewUri(String previewUri) {
        this.previewUri = previewUri;
    }

    public void setTrayIcon(String trayIcon) {
        this.trayIcon = trayIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keeps the given list reference and recomputes totalSize from it; for stickers of size 100
     * and 250, totalSize becomes 350. A null list throws NullPointerException, and assigning the
     * field directly leaves totalSize unchanged.
     */
    public void setStickers(List<Deyial_itemsticker> stickers) {
        this.stickers = stickers;
        this.totalSize = 0;
        for (Deyial_itemsticker sticker : stickers) {
            this.totalSize += sticker.size;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packId);
        dest.writeString(packName);
        dest.writeString(author);
        dest.writeString(publisher);
        dest.writeString(trayIcon);
        dest.writeTypedList(stickers);
        dest.writeLong(totalSize);
        dest.writeString(previewUri);
        dest.writeString(description);
        dest.writeByte((byte) (animated ? 1 : 0));
        dest.writeByte((byte) (premium ? 1 : 0));
    }
}
