/*
 * Describes one download by vid, cid, definition and an extra data string, created through Builder
 * or rebuilt from an Android Parcel. Only readFromParcel changes an existing instance. Equality,
 * hashing and toString use only vid, cid and definition, so two params that differ only in extData
 * compare equal.
 */
package com.tencent.qqlive.offlinedownloader.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TDDownloadParam implements Parcelable {
    private String mVid;
    private String mDefinition;
    private String mCid;
    private String mExtData;

    /**
     * Public, so a Builder's current values can be passed in directly; any field the Builder never
     * set stays null.
     */
    public TDDownloadParam(Builder b)
    {
        mVid = b.mVid;
        mDefinition = b.mDefinition;
        mCid = b.mCid;
        mExtData = b.mExtData;
    }
    public String getCid()
    {
        return mCid;
    }
    public String getDefinition()
    {
        return mDefinition;
    }

    public String getExtData() { return mExtData; }

    public String getVid()
    {
        return mVid;
    }
    @Override
    public String toString() {
        return "TDDownloadParam{" +
                "mVid='" + mVid + '\'' +
                ", mCid='" + mCid + '\'' +
                ", mDefinition='" + mDefinition + '\'' +
                '}';
    }
    public static class Builder
    {
        private String mVid;
        private String mDefinition;
        private String mCid;
        private String mExtData;
        public Builder()
        {

        }
        public TDDownloadParam build()
        {
            return new TDDownloadParam(this);
        }
        public Builder setVid(String vid)
        {
            mVid = vid;
            return this;
        }
        public Builder setCid(String cid)
        {
            mCid = cid;
            return this;
        }
        public Builder setDefinition(String definition)
        {
            mDefinition = definition;
            return this;
        }

        public Builder setExtData(String extData) {
            this.mExtData = extData;
            return this;
        }
    }

    /**
     * Reads in the same order writeToParcel writes: vid, cid, definition, extData, which differs
     * from the field declaration order. A change to either order must be mirrored in the other and
     * in readFromParcel.
     */
    public TDDownloadParam(Parcel in) {
        mVid = in.readString();
        mCid = in.readString();
        mDefinition = in.readString();
        mExtData = in.readString();
    }

    public static final Creator<TDDownloadParam> CREATOR = new Creator<TDDownloadParam>() {
        @Override
        public TDDownloadParam createFromParcel(Parcel in) {
            return new TDDownloadParam(in);
        }

        @Override
        public TDDownloadParam[] newArray(int size) {
            return new TDDownloadParam[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mVid);
        dest.writeString(mCid);
        dest.writeString(mDefinition);
        dest.writeString(mExtData);
    }
    /**
     * Overwrites this instance in place from a parcel, using the same four-field order.
     */
    public void readFromParcel(Parcel in)
    {
        mVid = in.readString();
        mCid = in.readString();
        mDefinition = in.readString();
        mExtData = in.readString();
    }
    /**
     * Compares exact classes, so a subclass instance never equals a base instance; hashCode hashes
     * the same three fields, keeping the hashes of equal objects equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        TDDownloadParam that = (TDDownloadParam) obj;
        return Objects.equals(mVid, that.mVid)
                && Objects.equals(mCid, that.mCid)
                && Objects.equals(mDefinition, that.mDefinition)
        ;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(mVid, mCid, mDefinition);
    }
}
