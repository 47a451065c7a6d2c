/*
 * Describes one microblog image by a small URL, a full URL and an integer width and height. It can
 * be passed by Parcel or by Java serialization. Getters route the URLs through
 * StringUtil.nullToEmpty and return the sizes as stored, which stay 0 when never set.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * @class Weibo_img
 * 微博图片 元素对象
 */
public class Weibo_img  implements Serializable,Parcelable {
    public static final long serialVersionUID = -2009139598077401615L;
    public String small_url;
    public String url;
    public int width;
    public int height;

    public String getSmall_url() {
        return StringUtil.nullToEmpty(small_url);
    }

    public String getUrl() {
        return StringUtil.nullToEmpty(url);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first, then the two ints. The Parcel constructor must read them back in
        // exactly this order, or width and height would be read from the wrong slots.
        dest.writeString(this.small_url);
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public Weibo_img() {
    }

    public Weibo_img(Parcel in) {
        this.small_url = in.readString();
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<Weibo_img> CREATOR = new Parcelable.Creator<Weibo_img>() {
        public Weibo_img createFromParcel(Parcel source) {
            return new Weibo_img(source);
        }

        public Weibo_img[] newArray(int size) {
            return new Weibo_img[size];
        }
    };
}
