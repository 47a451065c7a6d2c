/*
 * Name-value pair for one clarity option, passed between components as a Parcelable and copied
 * field by field by TsVideoInfo.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class ClarityInfo implements Parcelable {
    public String name;
    public String value;

    /**
     * No-argument form used when fields are copied one by one.
     */
    public ClarityInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written name first, then value; the Parcel constructor reads in the same order, so both
        // must change together.
        out.writeString(name);
        out.writeString(value);
    }

    public static final Creator<ClarityInfo> CREATOR = new Creator<ClarityInfo>() {

        public ClarityInfo createFromParcel(Parcel source) {
            return new ClarityInfo(source);
        }

        public ClarityInfo[] newArray(int size) {
            return new ClarityInfo[size];
        }
    };

    public ClarityInfo(@NonNull String name, @NonNull String value) {
        this.name = name;
        this.value = value;
    }

    public ClarityInfo(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

}
