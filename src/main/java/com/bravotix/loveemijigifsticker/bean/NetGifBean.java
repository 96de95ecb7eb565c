/*
 * A Parcelable pair of an image address and a category name, so it can travel in an Intent or
 * Bundle. writeToParcel writes image and then category_name. The Parcel constructor reads them
 * back in that same order, and CREATOR passes each incoming Parcel to that constructor.
 */
package com.bravotix.loveemijigifsticker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NetGifBean implements Parcelable {
    /**
     * image:图片地址
     * category_name:图片分类名称
     */
    private String image;
    private String category_name;

    public NetGifBean(String image,String category_name){
        this.image = image;
        this.category_name = category_name;
    }


    /**
     * Parcel strings carry no names, so these reads must mirror writeToParcel exactly. Swapping
     * them would swap image and category_name.
     */
    public NetGifBean(Parcel in) {
        image = in.readString();
        category_name = in.readString();
    }

    public static final Creator<NetGifBean> CREATOR = new Creator<NetGifBean>() {
        @Override
        public NetGifBean createFromParcel(Parcel in) {
            return new NetGifBean(in);
        }

        @Override
        public NetGifBean[] newArray(int size) {
            return new NetGifBean[size];
        }
    };

    public String getCategory_name() {
        return category_name;
    }

    public String getImage() {
        return image;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(category_name);
    }
}
