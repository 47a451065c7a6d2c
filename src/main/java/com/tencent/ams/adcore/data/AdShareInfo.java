/*
 * Carries four share strings (title, subtitle, logo, url) that are set once in a constructor and
 * only read afterwards, since the class has no setters. Instances can be sent through Java
 * serialization or an Android Parcel, where CREATOR calls the private Parcel constructor to
 * rebuild them.
 */
package com.tencent.ams.adcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AdShareInfo implements Parcelable, Serializable {
    public static final Creator<AdShareInfo> CREATOR = new Creator<AdShareInfo>() {

        @Override // android.os.Parcelable.Creator
        public AdShareInfo createFromParcel(Parcel in) {
            return new AdShareInfo(in);
        }

        @Override // android.os.Parcelable.Creator
        public AdShareInfo[] newArray(int size) {
            return new AdShareInfo[size];
        }
    };
    private static final long serialVersionUID = -6923753659741389085L;
    private String logo;
    private String subtitle;
    private String title;
    private String url;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("title: ");
        sb.append(this.title);
        sb.append(", subTitle: ");
        sb.append(this.subtitle);
        sb.append(", logo: ");
        sb.append(this.logo);
        sb.append(", url: ");
        sb.append(this.url);
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel order is title, subtitle, logo, url, which differs from the public
        // constructor's argument order. The Parcel constructor reads in exactly this order, so any
        // change here must be mirrored there.
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.logo);
        parcel.writeString(this.url);
    }

    /**
     * Arguments start with logo and then title, so new AdShareInfo(a, b, c, d) sets logo to a and
     * title to b.
     */
    public AdShareInfo(String logo, String title, String subTitle, String url) {
        this.logo = logo;
        this.title = title;
        this.subtitle = subTitle;
        this.url = url;
    }

    private AdShareInfo(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.logo = in.readString();
        this.url = in.readString();
    }
}
