/*
 * Holds settings for loading a splash ad's landing page with Hippy: an on/off flag, a preload
 * flag, the module id, destination url, page id and two product ids. deepCopy copies it field by
 * field from another instance, and it round-trips through Parcel and Java serialization.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * hippy 落地页信息
 */
public class HippyLandingPageInfo implements Parcelable, Serializable {

    private static final String TAG = "HippyLandingPageInfo";
    private static final long serialVersionUID = -6432156712671292342L;

    // 是否开启hippy加载落地页
    public boolean enable;

    // 是否预加载hippy落地页
    public boolean enablePreload;

    // hippy落地页moduleId
    public String moduleId;

    // hippy的落地页地址
    public String destUrl;

    public String pageId;

    // 商品id
    public String productId;

    // 对应的高级广告的商品id
    public String subordinateProductId;

    public HippyLandingPageInfo() {

    }

    /**
     * Copies every field from info into this instance; a null info leaves this object unchanged.
     * Strings are assigned as shared references.
     */
    public void deepCopy(HippyLandingPageInfo info) {
        if (info == null) {
            return;
        }
        enable = info.enable;
        enablePreload = info.enablePreload;
        moduleId = info.moduleId;
        destUrl = info.destUrl;
        pageId = info.pageId;
        productId = info.productId;
        subordinateProductId = info.subordinateProductId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as the bytes 1 or 0; nothing is written for a null dest.
        if (dest != null) {
            dest.writeByte((byte) (enable ? 1 : 0));
            dest.writeByte((byte) (enablePreload ? 1 : 0));
            dest.writeString(moduleId);
            dest.writeString(destUrl);
            dest.writeString(pageId);
            dest.writeString(productId);
            dest.writeString(subordinateProductId);
        }
    }

    public static final Parcelable.Creator<HippyLandingPageInfo> CREATOR
            = new Parcelable.Creator<HippyLandingPageInfo>() {
        public HippyLandingPageInfo createFromParcel(Parcel in) {
            return new HippyLandingPageInfo(in);
        }

        public HippyLandingPageInfo[] newArray(int size) {
            return new HippyLandingPageInfo[size];
        }
    };

    public HippyLandingPageInfo(Parcel in) {
        // A null Parcel yields defaults: both flags false and all strings null.
        if (in == null) {
            return;
        }
        // Only a byte equal to 1 reads as true, matching the 1/0 written by writeToParcel; the
        // read order must stay the same as the write order.
        enable = in.readByte() == 1;
        enablePreload = in.readByte() == 1;
        moduleId = in.readString();
        destUrl = in.readString();
        pageId = in.readString();
        productId = in.readString();
        subordinateProductId = in.readString();
    }
}
