/*
 * Holds a resource URL and a video string for one rotating item and moves them by Parcel or Java
 * serialization. Both directions use the same order: resourceUrl0, then video.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RotateItemInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 1859072083667732223L;

    public String resourceUrl0;
    public String video;

    public RotateItemInfo() {
    }

    public static final Creator<RotateItemInfo> CREATOR = new Creator<RotateItemInfo>() {

        @Override
        public RotateItemInfo createFromParcel(Parcel source) {
            return new RotateItemInfo(source);
        }

        @Override
        public RotateItemInfo[] newArray(int size) {
            return new RotateItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination writes nothing instead of throwing.
        if (dest == null) {
            return;
        }
        dest.writeString(resourceUrl0);
        dest.writeString(video);
    }

    public RotateItemInfo(Parcel in) {
        // A null parcel leaves both fields null.
        if (in == null) {
            return;
        }
        resourceUrl0 = in.readString();
        video = in.readString();
    }
}
