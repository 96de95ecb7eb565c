package com.bravotix.loveemijigifsticker.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Deyial_itemsticker implements Parcelable {
    public String title;
    public long timestamp;

    public List<String> imagePaths;

    public String identifier;
    public String imageFileName;
    public String fileName;
    public List<String> emojis;
    public long size;

    /**
     * Fields are read in the same order writeToParcel writes them (title, imagePaths, timestamp,
     * then the sticker's identifier, imageFileName, fileName, emojis and size); changing one order
     * without the other misreads the parcel.
     */
    protected Deyial_itemsticker(Parcel in) {
        title = in.readString();
        imagePaths = in.createStringArrayList();
        timestamp = in.readLong();
        identifier = in.readString();
        imageFileName = in.readString();
        fileName = in.readString();
        emojis = in.createStringArrayList();
        size = in.readLong();
    }

    public static final Creator<Deyial_itemsticker> CREATOR = new Creator<Deyial_itemsticker>() {
        @Override
        public Deyial_itemsticker createFromParcel(Parcel in) {
            return new Deyial_itemsticker(in);
        }

        @Override
        public Deyial_itemsticker[] newArray(int size) {
            return new Deyial_itemsticker[size];
        }
    };

    /**
     * timestamp is not set here and stays 0 until setTimestamp is called.
     */
    public Deyial_itemsticker(String title, List<String> imagePaths) {
        super();
        this.title = title;
        this.imagePaths =imagePaths;
    }

    /**
     * A sticker of the pack folder identifier: imageFileName is shown in the grids, fileName is
     * the file handed to WhatsApp, size is that asset's length in bytes.
     */
    public Deyial_itemsticker(String identifier, String imageFileName, String fileName, List<String> emojis) {
        this(fileName, null);
        this.identifier = identifier;
        this.imageFileName = imageFileName;
        this.fileName = fileName;
        this.emojis = emojis;
    }

    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(imagePaths);
        dest.writeLong(timestamp);
        dest.writeString(identifier);
        dest.writeString(imageFileName);
        dest.writeString(fileName);
        dest.writeStringList(emojis);
        dest.writeLong(size);
    }
}
