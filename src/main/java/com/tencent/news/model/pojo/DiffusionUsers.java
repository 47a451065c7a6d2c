package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The users who spread (reposted or pushed) an article: the ones shown, and the total count.
 */
public class DiffusionUsers implements Serializable, Parcelable {
    private static final long serialVersionUID = -7316452309482262916L;

    public List<GuestInfo> users;
    public int total;

    public DiffusionUsers() {
    }

    protected DiffusionUsers(Parcel in) {
        users = in.createTypedArrayList(GuestInfo.CREATOR);
        total = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(users);
        dest.writeInt(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiffusionUsers> CREATOR = new Creator<DiffusionUsers>() {
        @Override
        public DiffusionUsers createFromParcel(Parcel in) {
            return new DiffusionUsers(in);
        }

        @Override
        public DiffusionUsers[] newArray(int size) {
            return new DiffusionUsers[size];
        }
    };
}
