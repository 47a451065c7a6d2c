/*
 * Holds three hap strings and a blacklist flag for a quick app, and moves them by Parcel or Java
 * serialization. The parcel order is scheme, package name, name, then the flag byte, and the
 * Parcel constructor reads them in that same order.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class QuickAppInfo implements Serializable, Parcelable {
    public String hapAppPkgName;
    public String hapAppScheme;
    public String hapAppName;
    /**
     * 是否在黑名单中
     */
    public boolean isInBlackList;

    public QuickAppInfo() {

    }

    /**
     * Copies name, scheme and package name from the argument. A null argument is ignored.
     */
    public void deppCopy(QuickAppInfo quickAppInfo) {
        if (quickAppInfo == null) {
            return;
        }
        hapAppName = quickAppInfo.hapAppName;
        hapAppScheme = quickAppInfo.hapAppScheme;
        hapAppPkgName = quickAppInfo.hapAppPkgName;
    }

    public static final Creator<QuickAppInfo> CREATOR = new Creator<QuickAppInfo>() {

        @Override
        public QuickAppInfo createFromParcel(Parcel source) {
            return new QuickAppInfo(source);
        }

        @Override
        public QuickAppInfo[] newArray(int size) {
            return new QuickAppInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hapAppScheme);
        dest.writeString(hapAppPkgName);
        dest.writeString(hapAppName);
        // The flag is written as one byte. Only 1 reads back as true.
        dest.writeByte((byte) (isInBlackList ? 1 : 0));
    }

    public QuickAppInfo(Parcel in) {
        hapAppScheme = in.readString();
        hapAppPkgName = in.readString();
        hapAppName = in.readString();
        isInBlackList = in.readByte() == 1;
    }
}
