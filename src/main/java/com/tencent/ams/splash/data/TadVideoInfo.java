/*
 * Carries hevclv and a video definition string, and can travel through a Parcel or Java
 * serialization.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TadVideoInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = -7730803779514186802L;
    public static final Creator<TadVideoInfo> CREATOR = new Creator<TadVideoInfo>() {

        @Override
        public TadVideoInfo createFromParcel(Parcel source) {
            return new TadVideoInfo(source);
        }

        @Override
        public TadVideoInfo[] newArray(int size) {
            return new TadVideoInfo[size];
        }
    };
    public int hevclv;
    public String defn; // 视频清晰度

    /**
     * Stores both values as given, with no checks; defn may be null.
     */
    public TadVideoInfo(int hevclv, String defn) {
        this.hevclv = hevclv;
        this.defn = defn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int before the string. The Parcel constructor reads them in that order, so
     * reordering either side would misread the data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hevclv);
        dest.writeString(this.defn);
    }

    public TadVideoInfo(Parcel in) {
        this.hevclv = in.readInt();
        this.defn = in.readString();
    }
}
