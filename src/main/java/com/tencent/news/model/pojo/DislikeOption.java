package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One second-level dislike option (a reason) of a {@link NewDislikeOption} menu.
 */
public class DislikeOption implements Serializable, Parcelable {

    private static final long serialVersionUID = -5476025327931486553L;

    public String id;
    public String name;
    public String type;

    public DislikeOption() {
    }

    protected DislikeOption(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
    }

    public static final Parcelable.Creator<DislikeOption> CREATOR = new Parcelable.Creator<DislikeOption>() {
        @Override
        public DislikeOption createFromParcel(Parcel source) {
            return new DislikeOption(source);
        }

        @Override
        public DislikeOption[] newArray(int size) {
            return new DislikeOption[size];
        }
    };
}
