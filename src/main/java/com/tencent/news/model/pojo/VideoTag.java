/*
 * Holds one video tag as an id and a name. It can be passed as Serializable or through a Parcel,
 * where writeToParcel and the Parcel constructor handle the two strings in the same order.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 视频标签
 */
public class VideoTag implements Serializable, Parcelable {

	private static final long serialVersionUID = 6053911496727619629L;
    public String tagid;
    public String tagname;

    public VideoTag() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the name, to match the read order in VideoTag(Parcel). Null
        // strings are allowed on both sides.
        dest.writeString(this.tagid);
        dest.writeString(this.tagname);
    }

    public VideoTag(Parcel in) {
        this.tagid = in.readString();
        this.tagname = in.readString();
    }

    public static Parcelable.Creator<VideoTag> CREATOR = new Parcelable.Creator<VideoTag>() {
        @Override
        public VideoTag createFromParcel(Parcel source) {
            return new VideoTag(source);
        }

        @Override
        public VideoTag[] newArray(int size) {
            return new VideoTag[size];
        }
    };


}
