/*
 * Holds the look of a call-to-action button as public fields, including text, colours, sizes, an
 * icon package URL and animation choices. The button can move between components through Java
 * serialization or as an Android Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and CREATOR passes that constructor to the framework when a
 * parcel is unpacked. AnimationType and IconShape list the int codes meant for animationType and
 * iconShape, with SOURCE retention only.
 */
package com.tencent.ams.adcore.gesture;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 行动号召按钮
 */
public class ActionBtnInfo implements Serializable, Parcelable {

    /**
     * Button label; it is the first value in the parcel, so it must stay first in both
     * writeToParcel and the Parcel constructor.
     */
    public String text;
    // 高亮色，用于动效
    public String highlightBackgroundColor;
    // 动画高亮持续时间
    // -1为默认
    public long highlightDuration = -1;
    // 文字颜色
    public String textColor;
    // 文字字号
    public int textFontSize;
    // 距离底部的margin
    public int marginBottom;
    // 行动号召按钮的高度
    public int height;
    // 行动号召描述
    public String desc;
    // 行动号召描述颜色
    public String descColor;
    // 行动号召描述字号
    public int descFontSize;
    // 行动号召图片样式压缩包链接
    public String iconZipUrl;
    // 动画类型，参考 AnimationType 类型
    public int animationType;
    // 指引点击动画样式
    public int iconShape;

    public ActionBtnInfo() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, since every field is a string or a
        // number.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. Any field added or moved must change at the same
        // position in the Parcel constructor, or every later field is read into the wrong slot.
        dest.writeString(this.text);
        dest.writeString(this.highlightBackgroundColor);
        dest.writeLong(this.highlightDuration);
        dest.writeString(this.textColor);
        dest.writeInt(this.textFontSize);
        dest.writeInt(this.marginBottom);
        dest.writeInt(this.height);
        dest.writeString(this.desc);
        dest.writeString(this.descColor);
        dest.writeInt(this.descFontSize);
        dest.writeString(this.iconZipUrl);
        dest.writeInt(this.animationType);
        dest.writeInt(this.iconShape);
    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel. The -1 default of
     * highlightDuration is overwritten by the written value, so a default instance comes back as
     * -1.
     */
    public ActionBtnInfo(Parcel in) {
        this.text = in.readString();
        this.highlightBackgroundColor = in.readString();
        this.highlightDuration = in.readLong();
        this.textColor = in.readString();
        this.textFontSize = in.readInt();
        this.marginBottom = in.readInt();
        this.height = in.readInt();
        this.desc = in.readString();
        this.descColor = in.readString();
        this.descFontSize = in.readInt();
        this.iconZipUrl = in.readString();
        this.animationType = in.readInt();
        this.iconShape = in.readInt();
    }

    /**
     * The framework uses this to unparcel instances and to size typed arrays of them.
     */
    public static final Parcelable.Creator<ActionBtnInfo> CREATOR =
            new Parcelable.Creator<ActionBtnInfo>() {
                @Override
                public ActionBtnInfo createFromParcel(Parcel source) {
                    return new ActionBtnInfo(source);
                }

                @Override
                public ActionBtnInfo[] newArray(int size) {
                    return new ActionBtnInfo[size];
                }
            };

    /**
     * 动画类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimationType {
        // 无动画
        int ACTION_BUTTON_ANIMATION_TYPE_NONE = 1;
        // 呼吸灯
        int ACTION_BUTTON_ANIMATION_TYPE_BREATHING_LIGHT = 2;
    }

    /**
     * Codes for iconShape; the field's default of 0 matches none of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IconShape {
        // 箭头
        int ICON_SHAPE_ARROW = 1;
        // 手势
        int ICON_SHAPE_HAND = 2;
        // 自定义
        int ICON_SHAPE_CUSTOM = 3;
    }
}
