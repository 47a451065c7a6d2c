/*
 * Carries three optional text fields with getters that pass each through StringUtil.nullToEmpty.
 * It travels by Java serialization or as an Android Parcelable, where writing and reading must
 * keep one field order.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RssSpecialInfo implements Serializable, Parcelable {

    /**
     * Fixed serialization version; altering it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1310501042379356636L;

    public String words;
    public String type;
    public String tagname;

    public String getTagname() {
        return StringUtil.nullToEmpty(tagname);
    }

    public String getType() {
        return StringUtil.nullToEmpty(type);
    }

    public String getWords() {
        return StringUtil.nullToEmpty(words);
    }

    /** Storage for the CREATOR */
    public static final Parcelable.Creator<RssSpecialInfo> CREATOR =
            new Parcelable.Creator<RssSpecialInfo>() {
                @Override
                public RssSpecialInfo createFromParcel(final Parcel parcel) {
                    return new RssSpecialInfo(parcel);
                }

                @Override
                public RssSpecialInfo[] newArray(final int size) {
                    return new RssSpecialInfo[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order words, type, tagname must match the reads in the Parcel constructor, since a
        // parcel stores only values in sequence.
        dest.writeString(words);
        dest.writeString(type);
        dest.writeString(tagname);
    }

    public RssSpecialInfo(final Parcel parcel) {
        this.words = parcel.readString();
        this.type = parcel.readString();
        this.tagname = parcel.readString();
    }

    /**
     * Leaves all three fields null until they are set directly.
     */
    public RssSpecialInfo() {
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }
}
