/*
 * Options attached to a comment, at present a single flag, carried as both Parcelable and
 * Serializable. The parcel form is one byte: writeToParcel writes 1 or 0, and the Parcel
 * constructor treats any non-zero byte as true, so the two must change together.
 */
package com.tencent.news.module.comment.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 配置项
 */

public class CommentOptions implements Parcelable, Serializable {

    private static final long serialVersionUID = -4629757654829923888L;
    /**
     * Parcelable needs this; it rebuilds instances through the Parcel constructor.
     */
    public static final Creator<CommentOptions> CREATOR = new Creator<CommentOptions>() {
        @Override
        public CommentOptions createFromParcel(Parcel in) {
            return new CommentOptions(in);
        }

        @Override
        public CommentOptions[] newArray(int size) {
            return new CommentOptions[size];
        }
    };

    /**
     * 是否拉黑
     */
    public boolean is_dislike;

    public CommentOptions() {
    }

    public CommentOptions(Parcel in) {
        is_dislike = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeByte((byte) (is_dislike ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
