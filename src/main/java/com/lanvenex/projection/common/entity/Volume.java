/*
 * Volume reading that holds the current level, the maximum and a percentage. Gson fills it from
 * JSON, and it can be passed through a Parcel in the order value, max, percent.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Volume implements Parcelable {
    public static final Creator<Volume> CREATOR = new Creator<Volume>() {
        @Override
        public Volume createFromParcel(Parcel in) {
            return new Volume(in);
        }

        @Override
        public Volume[] newArray(int size) {
            return new Volume[size];
        }
    };
    /**
     * Gson reads this from either "cur" or "value" and writes it back under "cur".
     */
    @SerializedName(value = "cur", alternate = "value")
    public volatile int value; //当前音量
    /**
     * volatile makes each single read or write visible across threads, but updating value, max and
     * percent together is not atomic.
     */
    public volatile int max = 0; //最大音量
    public volatile int percent;  //音量百分比

    public Volume() {
    }

    @Override
    public String toString() {
        // For example, value 7, max 15 and percent 47 print as "7/15 47%".
        return value + "/" + max + " " + percent + "%";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor below.
        dest.writeInt(value);
        dest.writeInt(max);
        dest.writeInt(percent);

    }

    public Volume(Parcel in) {
        value = in.readInt();
        max = in.readInt();
        percent = in.readInt();
    }


}
