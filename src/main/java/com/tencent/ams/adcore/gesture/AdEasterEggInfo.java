/*
 * Carries the settings of a bonus easter-egg page as public fields. These cover whether the page
 * is enabled, the action button's text and colours, the video's volume, mute state and vid, the
 * zip, image and background URLs, and how a landing page opens. The class moves through Java
 * serialization or as an Android Parcelable, with writeToParcel and the Parcel constructor sharing
 * one field order. The two Bitmap fields are transient and never parceled, so they are null on the
 * receiving side of either route.
 */
package com.tencent.ams.adcore.gesture;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * bonus彩蛋
 */
public class AdEasterEggInfo implements Parcelable, Serializable {
    /**
     * 彩蛋页是否有效
     */
    public boolean enableEasterEggPage = true;
    /**
     * 是否显示跳过按钮和重播按钮
     */
    public boolean showActionButton = true;
    /**
     * 行动号召按钮文案
     */
    public String actionButtonText = "";
    /**
     * 行动号召按钮文字颜色
     */
    public String actionButtonColor = "";
    /**
     * 行动号召按钮底纹颜色
     */
    public String actionButtonBackgroundColor = "";
    /**
     * bonus页视频音量
     */
    public int volumn = 0;



    /**
     * 是否静音
     */
    public boolean muted = true;
    /**
     * 彩蛋页图片
     */
    public transient Bitmap imageBitmap;

    /**
     * Starts as an empty string. In contrast, zipUrl, text, imageUrl and bgImageUrl start as null.
     */
    public String vid = "";

    /**
     * 压缩包下载链接
     */
    public String zipUrl;

    /**
     * 行动号召文案
     */
    public String text;

    /**
     * 彩蛋页图片
     */
    public String imageUrl;

    /**
     * 落地页展示的方式
     */
    @LandingPageOpenType
    public int landingPageOpenType;

    /**
     * 落地页展示时间
     */
    public int autoOpenLandingPageTime;

    /**
     * 彩蛋页背景图片
     */
    public String bgImageUrl;

    /**
     * Like imageBitmap, this is transient and left out of writeToParcel, so it is null after
     * deserialization or unparceling.
     */
    public transient Bitmap bgImageBitmap;

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, and the constructor treats any non-zero byte
        // as true. The order below must match the Parcel constructor field by field.
        dest.writeByte((byte) (enableEasterEggPage ? 1 : 0));
        dest.writeByte((byte) (showActionButton ? 1 : 0));
        dest.writeString(this.actionButtonText);
        dest.writeString(this.actionButtonColor);
        dest.writeString(this.actionButtonBackgroundColor);
        dest.writeInt(this.volumn);
        dest.writeByte((byte) (this.muted ? 1 : 0));
        dest.writeString(this.vid);
        dest.writeString(this.zipUrl);
        dest.writeString(this.text);
        dest.writeString(this.imageUrl);
        // Written as a plain int. Meant values are the LandingPageOpenType codes 1 to 3, and the
        // default of 0 matches none of them.
        dest.writeInt(this.landingPageOpenType);
        dest.writeInt(this.autoOpenLandingPageTime);
        dest.writeString(this.bgImageUrl);
    }

    public AdEasterEggInfo() {
    }

    /**
     * Reads in writeToParcel's order. The field defaults true, true and "" are replaced by
     * whatever was written, including null strings.
     */
    public AdEasterEggInfo(Parcel in) {
        this.enableEasterEggPage = in.readByte() != 0;
        this.showActionButton = in.readByte() != 0;
        this.actionButtonText = in.readString();
        this.actionButtonColor = in.readString();
        this.actionButtonBackgroundColor = in.readString();
        this.volumn = in.readInt();
        this.muted = in.readByte() != 0;
        this.vid = in.readString();
        this.zipUrl = in.readString();
        this.text = in.readString();
        this.imageUrl = in.readString();
        this.landingPageOpenType = in.readInt();
        this.autoOpenLandingPageTime = in.readInt();
        this.bgImageUrl = in.readString();
    }

    /**
     * Lets the framework rebuild instances and arrays of them from a parcel.
     */
    public static final Creator<AdEasterEggInfo> CREATOR = new Creator<AdEasterEggInfo>() {
        @Override
        public AdEasterEggInfo createFromParcel(Parcel source) {
            return new AdEasterEggInfo(source);
        }

        @Override
        public AdEasterEggInfo[] newArray(int size) {
            return new AdEasterEggInfo[size];
        }
    };

    /**
     * 彩蛋页落地页打开类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LandingPageOpenType {
        // 自动打开
        int AUTO = 1;

        // 点击打开
        int CLICK = 2;

        // 自动打开，也可点击打开
        int AUTO_AND_CLICK = 3;

    }
}
