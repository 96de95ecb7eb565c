package com.bravotix.loveemijigifsticker;

import android.os.Parcel;
import android.os.Parcelable;

import c.d.a.a.b.b_2;

import java.util.List;

public class Deyial_itemsticker extends b_2 implements Parcelable {
    public String title;
    public long timestamp;

    public List<String> imagePaths;

    /**
     * Fields are read in the same order writeToParcel writes them (title, imagePaths, timestamp);
     * changing one order without the other misreads the parcel.
     */
    protected Deyial_itemsticker(Parcel in) {
        title = in.readString();
        imagePaths = in.createStringArrayList();
        timestamp = in.readLong();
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
    }
}
