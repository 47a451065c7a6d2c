/*
 * Holds a title and a list of GuestInfo users and exposes them only through getters, since no
 * setters exist. The fields are filled by Java deserialization or by the Parcel constructor.
 * writeToParcel writes the list before the title, and the constructor reads them back in that
 * order, using GuestInfo.CREATOR for each list element.
 */
package com.tencent.news.model.pojo.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.model.pojo.GuestInfo;

import java.io.Serializable;
import java.util.List;

public class TopUsersInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = -1852566501222451112L;

    private List<GuestInfo> userList;
    private String title;

    public TopUsersInfo() {
    }

    public List<GuestInfo> getUserList() {
        return userList;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList accepts a null list and writes a marker for it, so a null userList
        // survives the round trip.
        dest.writeTypedList(userList);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<TopUsersInfo> CREATOR = new Parcelable.Creator<TopUsersInfo>() {

        public TopUsersInfo[] newTopUsersInfoArray(int size) {
            return new TopUsersInfo[size];
        }

        public TopUsersInfo parseTopUsersInfo(Parcel src) {
            return new TopUsersInfo(src);
        }

        @Override
        public TopUsersInfo createFromParcel(Parcel source) {
            return parseTopUsersInfo(source);
        }

        @Override
        public TopUsersInfo[] newArray(int size) {
            return newTopUsersInfoArray(size);
        }
    };

    public TopUsersInfo(Parcel src) {
        // Returns null when the writer recorded a null list, so getUserList can return null on
        // either path.
        userList = src.createTypedArrayList(GuestInfo.CREATOR);
        title = src.readString();
    }
}
