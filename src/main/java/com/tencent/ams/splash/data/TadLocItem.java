/*
 * Holds the rotation entries for one ad location, together with its request id and two optional
 * single entries, one for first play and one for preview. The class is both Parcelable and
 * Serializable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together. describe and toString build the same comma-separated text
 * for logging.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ams.splash.service.AppTadConfig;

import java.io.Serializable;
import java.util.Arrays;

public class TadLocItem implements Parcelable, Serializable {

    private static final String TAG = "TadLocItem";
    public static final Creator<TadLocItem> CREATOR = new Creator<TadLocItem>() {
        @Override
        public TadLocItem createFromParcel(Parcel source) {
            return new TadLocItem(source);
        }

        @Override
        public TadLocItem[] newArray(int size) {
            return new TadLocItem[size];
        }
    };

    private static final long serialVersionUID = -3722108114002442434L;
    private RotInfo[] rotInfos;
    private String loc;
    private String reqId;
    private RotInfo firstPlayRotInfo;
    private RotInfo previewRotInfo;

    public TadLocItem(RotInfo[] rotInfos) {
        this.rotInfos = rotInfos;
    }

    /**
     * Mirrors writeToParcel field for field: the typed array, loc, reqId, then the two single
     * entries. The single entries are read with the class loader AppTadConfig resolves, which must
     * be able to load RotInfo.
     */
    public TadLocItem(Parcel in) {
        rotInfos = in.createTypedArray(RotInfo.CREATOR);
        loc = in.readString();
        reqId = in.readString();
        firstPlayRotInfo = in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
        previewRotInfo = in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
    }

    /**
     * Produces the same text as toString. A null array prints as "null" through Arrays.toString,
     * and each RotInfo appears through its own toString.
     */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append(loc)
                .append(",")
                .append(reqId)
                .append(",")
                .append("rotInfos:")
                .append(Arrays.toString(rotInfos))
                .append(",")
                .append("firstPlayRotInfo:")
                .append(firstPlayRotInfo)
                .append(",")
                .append("previewRotInfo:")
                .append(previewRotInfo);
        return sb.toString();
    }

    public RotInfo getFirstPlayRotInfo() {
        return firstPlayRotInfo;
    }

    public String getLoc() {
        return loc;
    }

    public RotInfo getPreviewRotInfo() {
        return previewRotInfo;
    }

    public String getReqId() {
        return reqId;
    }

    public RotInfo[] getRotInfos() {
        return rotInfos;
    }

    public void setFirstPlayRotInfo(RotInfo firstPlayRotInfo) {
        this.firstPlayRotInfo = firstPlayRotInfo;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setPreviewRotInfo(RotInfo previewRotInfo) {
        this.previewRotInfo = previewRotInfo;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(loc)
                .append(",")
                .append(reqId)
                .append(",")
                .append("rotInfos:")
                .append(Arrays.toString(rotInfos))
                .append(",")
                .append("firstPlayRotInfo:")
                .append(firstPlayRotInfo)
                .append(",")
                .append("previewRotInfo:")
                .append(previewRotInfo);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array is written as a marker that createTypedArray reads back as null, so
        // rotInfos may be null on both sides.
        dest.writeTypedArray(rotInfos, flags);
        dest.writeString(loc);
        dest.writeString(reqId);
        // writeParcelable records the class name before the object, which is why the reader needs
        // a class loader.
        dest.writeParcelable(firstPlayRotInfo, flags);
        dest.writeParcelable(previewRotInfo, flags);
    }

    /**
     * Delegates to the array-only constructor and then the setters; loc and reqId stay null until
     * setLoc and setReqId are called.
     */
    public TadLocItem(RotInfo[] rotInfos, RotInfo firstPlayRotInfo, RotInfo previewRotInfo) {
        this(rotInfos);
        setFirstPlayRotInfo(firstPlayRotInfo);
        setPreviewRotInfo(previewRotInfo);
    }
}
