/*
 * A lecturer's name and introduction for a course item, parcelled as two strings so
 * ItemDedaoSection can nest it inside its own Parcel.
 */
package com.tencent.news.ui.my.buy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class ItemDedaoSectionLecturer implements Serializable, Parcelable {
    private static final long serialVersionUID = 5975306434142842210L;

    public String name;                          //得到讲师名字
    public String intro;                       //得到讲师介绍

    /**
     * Only intro gets null mapped to an empty string; name has no such getter and may be null.
     */
    public String getIntro() {
        return StringUtil.nullToEmpty(intro);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write and read order must both stay name then intro; swapping one side alone would
        // exchange the two values.
        dest.writeString(this.name);
        dest.writeString(this.intro);
    }

    public ItemDedaoSectionLecturer() {
    }

    public ItemDedaoSectionLecturer(Parcel in) {
        this.name = in.readString();
        this.intro = in.readString();
    }

    public static final Creator<ItemDedaoSectionLecturer> CREATOR = new Creator<ItemDedaoSectionLecturer>() {
        @Override
        public ItemDedaoSectionLecturer createFromParcel(Parcel source) {
            return new ItemDedaoSectionLecturer(source);
        }

        @Override
        public ItemDedaoSectionLecturer[] newArray(int size) {
            return new ItemDedaoSectionLecturer[size];
        }
    };
}
