/*
 * Describes a video region as left, right, top and bottom edges plus an aspect value. Gson fills
 * the edges from start_x, end_x, start_y and end_y. isVideoSizeLegal accepts a region only when
 * its edges lie within 0 to 1 and each end edge is past its start edge. The object can be passed
 * as Serializable or through a Parcel. The parcel path writes and reads the five floats in the
 * same fixed order.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoSize implements Serializable, Parcelable{

    private static final long serialVersionUID = 4063304882932518947L;

    public float aspect;

    /**
     * The JSON names start_x, end_x, start_y and end_y map to left, right, top and bottom.
     */
    @SerializedName("start_x")
    public float  left;
    @SerializedName("end_x")
    public float  right;
    @SerializedName("start_y")
    public float  top;

    @SerializedName("end_y")
    public float  bottom;

    public VideoSize() {
        super();
    }


    public float getAspect() { return aspect; }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    public float getBottom() {
        return bottom;
    }

    /**
     * Requires 0 <= left < right <= 1 and 0 <= top < bottom <= 1, and null fails. Example: left
     * 0.1, right 0.9, top 0, bottom 1 passes. right equal to left fails, and bottom 1.2 fails.
     */
    public static boolean isVideoSizeLegal(VideoSize size) {
        if (null == size) {
            return false;
        }

        if (size.right <= size.left) {
            return false;
        }

        if (size.right > 1) {
            return false;
        }

        if (size.left < 0) {
            return false;
        }


        if (size.bottom <= size.top) {
            return false;
        }

        if (size.bottom > 1) {
            return false;
        }

        if (size.top < 0) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "VideoSize{" +
                "aspect=" + aspect +
                ", left=" + left +
                ", right=" + right +
                ", top=" + top +
                ", bottom=" + bottom +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in VideoSize(Parcel). Parcel fields carry no
        // names, so swapping two lines would swap those values.
        dest.writeFloat(this.aspect);
        dest.writeFloat(this.left);
        dest.writeFloat(this.right);
        dest.writeFloat(this.top);
        dest.writeFloat(this.bottom);
    }

    public VideoSize(Parcel in) {
        this.aspect = in.readFloat();
        this.left = in.readFloat();
        this.right = in.readFloat();
        this.top = in.readFloat();
        this.bottom = in.readFloat();
    }

    public static final Parcelable.Creator<VideoSize> CREATOR = new Parcelable.Creator<VideoSize>() {
        @Override
        public VideoSize createFromParcel(Parcel source) {
            return new VideoSize(source);
        }

        @Override
        public VideoSize[] newArray(int size) {
            return new VideoSize[size];
        }
    };
}
