package com.tencent.news.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Special-topic data of a live item, the same fields as the protocol's LiveSpecialData: the live
 * count text, the title prefix and the topic title.
 */
public class LiveSpecialData implements Serializable, Parcelable {

    private static final long serialVersionUID = -2710447281640120378L;

    public String liveNum;
    public String titlePre;
    public String ztTitle;

    public LiveSpecialData() {
    }

    protected LiveSpecialData(Parcel in) {
        liveNum = in.readString();
        titlePre = in.readString();
        ztTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Must match the read order in LiveSpecialData(Parcel). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveNum);
        dest.writeString(titlePre);
        dest.writeString(ztTitle);
    }

    public static final Creator<LiveSpecialData> CREATOR = new Creator<LiveSpecialData>() {
        @Override
        public LiveSpecialData createFromParcel(Parcel in) {
            return new LiveSpecialData(in);
        }

        @Override
        public LiveSpecialData[] newArray(int size) {
            return new LiveSpecialData[size];
        }
    };
}
