/*
 * Holds SPA parameters: a type code, an effect URL, an app id, a position id, a play report URL
 * and a navigation title. spaType is meant to hold one of the four TYPE constants, from 0 (not
 * SPA) to 3 (opening a mini-game), but nothing checks it. Parcel stores the type first, then the
 * five strings in declaration order, and the Parcel constructor must read them back the same way.
 */
package com.tencent.ams.adcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * SPA相关参数
 */
public class SpaParams implements Parcelable, Serializable {

    public static final int TYPE_NOT_SPA = 0; // 不是SPA
    public static final int TYPE_SPA_EXTERNAL_LINK = 1; // PPA游戏中心SPA外链类型
    public static final int TYPE_SPA_DOWNLOAD = 2; // PPA游戏中心SPA可直接下载类型
    public static final int TYPE_SPA_OPEN_APP = 3; // 跳转微信小游戏类型

    public int spaType;
    public String spaEffectUrl;
    public String spaAid; //原生组件参数 拉拉请求参数 appid
    public String spaPosId;
    public String playReportUrl; //原生组件参数 微信小游戏 外链 开服上报上去
    public String navTitle;

    public SpaParams() {

    }

    @Override
    public String toString() {
        // Leaves out playReportUrl and navTitle.
        return "spaType: " + spaType + ", spaAid: " + spaAid + ", spaPosId: " + spaPosId
                + ", spaEffectUrl: " + spaEffectUrl;
    }

    public SpaParams(Parcel in) {
        // Null strings round-trip as null.
        spaType = in.readInt();
        spaEffectUrl = in.readString();
        spaAid = in.readString();
        spaPosId = in.readString();
        playReportUrl = in.readString();
        navTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(spaType);
        dest.writeString(spaEffectUrl);
        dest.writeString(spaAid);
        dest.writeString(spaPosId);
        dest.writeString(playReportUrl);
        dest.writeString(navTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpaParams> CREATOR = new Creator<SpaParams>() {
        @Override
        public SpaParams createFromParcel(Parcel in) {
            return new SpaParams(in);
        }

        @Override
        public SpaParams[] newArray(int size) {
            return new SpaParams[size];
        }
    };
}
