/*
 * Holds image data for a comment picture, with large, original, gif and static variants all stored
 * as strings. Most getters return their field through StringUtil.nullToEmpty, while the gif size
 * goes through zeroIfEmpty, and type and staticUrl are reached only as public fields. Parceling
 * writes all ten raw fields in a fixed order that the Parcel constructor reads back in the same
 * order, so adding a field means changing both.
 */
package com.tencent.news.module.comment.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class CommentPicInfo implements Parcelable, Serializable {

    /**
     * This id is public, unlike the private ids in the sibling classes; keep its value unchanged
     * so serialized instances stay readable.
     */
    public static final long serialVersionUID = -3515035049100219763L;
    public static final Creator<CommentPicInfo> CREATOR = new Creator<CommentPicInfo>() {
        @Override
        public CommentPicInfo createFromParcel(Parcel parcel) {
            return new CommentPicInfo(parcel);
        }

        @Override
        public CommentPicInfo[] newArray(int i) {
            return new CommentPicInfo[i];
        }
    };

    /*大图url*/
    public String url;
    /*大图宽*/
    public String width;
    /*大图高*/
    public String height;
    /*原图url*/
    public String origUrl;
    /*原图宽*/
    public String origWidth;
    /*原图高*/
    public String origHeight;
    /*gif图*/
    public String gifUrl;
    /*gif原图大小*/
    public String gifSize;
    /*gif图是否可以打开分享，若无则无gif*/
    public String type;
    /*静图*/
    public String staticUrl;

    public CommentPicInfo() {
    }

    public String getUrl() {
        return StringUtil.nullToEmpty(url);
    }

    public void setUrl(String url) {
        // Setters store the value as given, null included; only the getters pass it through a
        // helper.
        this.url = url;
    }

    public String getWidth() {
        return StringUtil.nullToEmpty(width);
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return StringUtil.nullToEmpty(height);
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getOrigUrl() {
        return StringUtil.nullToEmpty(origUrl);
    }

    public void setOrigUrl(String origUrl) {
        this.origUrl = origUrl;
    }

    public String getOrigWidth() {
        return StringUtil.nullToEmpty(origWidth);
    }

    public void setOrigWidth(String origWidth) {
        this.origWidth = origWidth;
    }

    public String getOrigHeight() {
        return StringUtil.nullToEmpty(origHeight);
    }

    public void setOrigHeight(String origHeight) {
        this.origHeight = origHeight;
    }

    public String getGifUrl() {
        return StringUtil.nullToEmpty(gifUrl);
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getGifSize() {
        // Uses a different helper from every other getter, so empty values are handled differently
        // here.
        return StringUtil.zeroIfEmpty(gifSize);
    }

    public void setGifSize(String gifSize) {
        this.gifSize = gifSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The raw fields are written, not the getter results, so a null field goes into the parcel
        // as null.
        parcel.writeString(url);
        parcel.writeString(width);
        parcel.writeString(height);
        parcel.writeString(origUrl);
        parcel.writeString(origWidth);
        parcel.writeString(origHeight);
        parcel.writeString(gifUrl);
        parcel.writeString(gifSize);
        parcel.writeString(type);
        parcel.writeString(staticUrl);
    }

    /**
     * Must read in exactly the order writeToParcel writes; any mismatch shifts every later field.
     */
    public CommentPicInfo(Parcel in) {
        url = in.readString();
        width = in.readString();
        height = in.readString();
        origUrl = in.readString();
        origWidth = in.readString();
        origHeight = in.readString();
        gifUrl = in.readString();
        gifSize = in.readString();
        type = in.readString();
        staticUrl = in.readString();
    }
}
