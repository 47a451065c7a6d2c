/*
 * Response model for the 24-hour hot list: a ret code plus a list of HotData title/URL pairs. It
 * is both Serializable and Parcelable so it can travel as an Intent extra, which is how the
 * service reads it under "data". The parcel holds ret first, then the typed list, and each HotData
 * writes title then open_url. The constructors read back in exactly that order, so any field
 * change must update both the writer and the reader.
 */
package com.tencent.news.ui.read24hours.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Notification24HourRes implements Serializable, Parcelable {

    private static final long serialVersionUID = -5762077945445533063L;

    public int ret;
    public List<HotData> hot_list;

    public Notification24HourRes(Parcel in) {
        ret = in.readInt();
        // If a null list was written, createTypedArrayList gives back null, so hot_list can be
        // null after unparcelling.
        hot_list = in.createTypedArrayList(HotData.CREATOR);
    }

    @Override
    public String toString() {
        return "Notification24HourRes{" +
                "ret=" + ret +
                ", host_list=" + hot_list +
                '}';
    }

    /**
     * Each entry carries the text to show and the URL to route to when the notification is tapped.
     */
    public static class HotData implements Serializable, Parcelable {
        private static final long serialVersionUID = 7510550470028479427L;

        public String title;
        public String open_url;

        public static final Creator<HotData> CREATOR = new Creator<HotData>() {
            @Override
            public HotData createFromParcel(Parcel in) {
                return new HotData(in);
            }

            @Override
            public HotData[] newArray(int size) {
                return new HotData[size];
            }
        };

        public HotData(Parcel in) {
            // Read order must mirror writeToParcel below, title then open_url.
            title = in.readString();
            open_url = in.readString();
        }

        @Override
        public String toString() {
            return "HotData{" +
                    "title='" + title + '\'' +
                    ", open_url='" + open_url + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // No file descriptors are carried, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(title);
            parcel.writeString(open_url);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Notification24HourRes> CREATOR = new Creator<Notification24HourRes>() {
        @Override
        public Notification24HourRes createFromParcel(Parcel in) {
            return new Notification24HourRes(in);
        }

        @Override
        public Notification24HourRes[] newArray(int size) {
            return new Notification24HourRes[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ret);
        // writeTypedList calls each HotData's writeToParcel in list order, matching
        // createTypedArrayList with HotData.CREATOR on the read side.
        parcel.writeTypedList(hot_list);
    }
}
