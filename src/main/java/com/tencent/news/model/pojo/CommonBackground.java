package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A background picture for a module or cell, in a day and a night version, with its size in
 * pixels.
 */
public class CommonBackground implements Serializable, Parcelable {
    private static final long serialVersionUID = 2940731685261330137L;

    public String imgUrl;
    public String imgUrlNight;
    public int width;
    public int height;

    public CommonBackground() {
    }

    protected CommonBackground(Parcel in) {
        imgUrl = in.readString();
        imgUrlNight = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(imgUrlNight);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommonBackground> CREATOR = new Creator<CommonBackground>() {
        @Override
        public CommonBackground createFromParcel(Parcel in) {
            return new CommonBackground(in);
        }

        @Override
        public CommonBackground[] newArray(int size) {
            return new CommonBackground[size];
        }
    };

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public String getImgUrlNight() {
        return imgUrlNight == null ? "" : imgUrlNight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Usable when it has a picture and a size to lay it out with.
     */
    public boolean isOK() {
        return !TextUtils.isEmpty(imgUrl) && width > 0 && height > 0;
    }
}
