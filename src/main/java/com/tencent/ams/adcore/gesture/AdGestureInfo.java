/*
 * Holds the settings of an ad's interactive gesture as public fields. These cover timing, colours,
 * icon, track and sensor thresholds for the interaction modes listed in InteractiveMode. The three
 * shake-acceleration getters read a per-ad factor, fall back to the global AdCoreConfig value when
 * the factor still equals DEFAULT_VALUE, and divide by 1000. The class moves through Java
 * serialization or as an Android Parcelable, with writeToParcel and the Parcel constructor sharing
 * one field order. Transient fields stay behind on both routes. scrollTime, twistBackAngle and
 * twistForwardAngle are also not written to the parcel, so they read as 0 after unparceling.
 */
package com.tencent.ams.adcore.gesture;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ams.adcore.service.AdCoreConfig;

import java.io.Serializable;

public class AdGestureInfo implements Parcelable, Serializable {

    /**
     * Marker value: a shake factor equal to this is replaced by the global config value in the
     * getters.
     */
    public static final int DEFAULT_VALUE = 9999;

    /**
     * 互动引导方向，滑动的方向
     */
    public @interface InteractiveDirection {
        // 未知
        int UNKNOWN = 0;
        // 向左
        int LEFT = 1;
        // 向右
        int RIGHT = 2;
        // 左右都可以
        int LEFT_AND_RIGHT = 5;
    }


    /**
     * Both times start at 0 and are parceled as ints.
     */
    public int startTime = 0;
    public int endTime = 0;
    public String color = "";
    public double distance = 0;
    public String points = "";
    public int direction;
    public String title;
    public String description;
    public double shakeSensitiveness;
    // 图标背景色
    public String iconBgColor;
    // 图标链接
    public String iconUrl;
    public double iconScaleRatio;
    public boolean iconShakeEnable;
    // 互动热区 0未知 1摇一摇 2点击 3摇一摇和点击
    @ShakeAndClickInteractiveType
    public int interactiveType;
    public int iconAnimationType;
    // 滑动灵敏度
    public int slideSensitiveness;
    public boolean isHideTrack;
    /**
     * Starts at -1, which is SlideIconShapeType.UNKNOWN, rather than the int default 0, which is
     * NORMAL.
     */
    @SlideIconShapeType
    public int slideIconShape = -1;
    public int shakeAcc;
    public int shakeTimes;
    public int longPressTime;
    // 滑动的手势轨迹线宽度
    public int trackWidth;
    public int scrollTriggerAngle;
    // 摇一摇加速度系数，DEFAULT_VALUE 时使用全局配置
    public int shakeAccelerationFactorX = 9999;
    public int shakeAccelerationFactorY = 9999;
    public int shakeAccelerationFactorZ = 9999;
    // 是否禁用触碰震动
    public boolean forbidVibrate = false;
    // 各方向的转化数值数组
    public int[] shakeDirectCombine;
    // 传感器采样频率
    public int shakeSampleRate;
    // 传感器采样间隔
    public int shakeInterval;
    // 翻转触发角度
    public float flipTriggerAngle;
    // 翻转回退角度
    public float flipTriggerBackAngle;
    // 互动方式列表，取值见 InteractiveMode
    @InteractiveMode
    public int[] interactiveModeList;
    // 前倾结束角度
    public int tiltForwardAngle;
    // 前倾启动角度
    public int tiltBackAngle;
    // 引导动画图片压缩包Url
    public String iconZipUrl;
    // 碰撞动画Url
    public String collisionAnimationUrl;
    // 碰撞动画的路径
    public transient String collisionAnimationPath;
    // 图标的Bitmap
    public transient Bitmap iconBitmap;
    /**
     * Marked volatile so that an array assigned on one thread is seen by readers on others. It is
     * transient, so it is never serialized or parceled.
     */
    public volatile transient Bitmap[] iconBitmapArray;
    // 是否始终显示圆形背景
    public transient boolean circleBgShowAlways;
    /**
     * Transient and not parceled, so it is 0 on any received copy.
     */
    public transient int paddingBottom;

    /**
     * Codes for slideIconShape; the list has no value 1.
     */
    public @interface SlideIconShapeType {
        int UNKNOWN = -1;
        int NORMAL = 0;
        int HAND = 2;
    }

    public @interface InteractiveMode {
        // 未知
        int INTERACTIVE_MODE_UNKNOWN = 0;
        // 点击
        int INTERACTIVE_MODE_CLICK = 1;
        // 滑动
        int INTERACTIVE_MODE_SLIDE = 2;
        // 翻转
        int INTERACTIVE_MODE_FLIP = 3;
        // 前倾
        int INTERACTIVE_LEAN_FORWARD = 4;
        // 摇一摇
        int INTERACTIVE_SHAKE = 5;
        // 滚动
        int INTERACTIVE_SCROLL = 6;
    }

    public @interface ShakeAndClickInteractiveType {
        // 未知
        int UNKNOWN = 0;
        // 摇一摇
        int SHAKE = 1;
        // 点击
        int CLICK = 2;
        // 摇一摇和点击都有响应
        int SHAKE_AND_CLICK = 3;
    }

    public static final int RIGHT2LEFT = 1;
    public static final int LEFT2RIGHT = 0;

    public static final int SCROLL_TIME = 1000;

    /**
     * Fixed angles kept apart from twistBackAngle and twistForwardAngle. Nothing in this class
     * copies them into those fields, which start at 0.
     */
    public static final int TWIST_BACK_ANGLE = 30;
    public static final int TWIST_FORWARD_ANGLE = 60;

    /**
     * Not written to the parcel, unlike most fields.
     */
    public int scrollTime;

    /**
     * 后翻监测角度
     */
    public int twistBackAngle;
    /**
     * 前翻监测角度
     */
    public int twistForwardAngle;


    public AdGestureInfo() {
    }

    /**
     * Worked example: a factor of 1500 gives 1.5f. With 9999 the global X factor is used instead,
     * so a config value of 2000 gives 2.0f. The int is widened to float before the comparison, and
     * 9999 converts exactly.
     */
    public float getShakeAccelerationFactorX() {
        float x = shakeAccelerationFactorX;
        if (x == DEFAULT_VALUE) {
            x = AdCoreConfig.getInstance().getShakeFactorX();
        }
        return x / 1000f;
    }

    /**
     * Same fallback and divide-by-1000 as X, using the global Y factor.
     */
    public float getShakeAccelerationFactorY() {
        float y = shakeAccelerationFactorY;
        if (y == DEFAULT_VALUE) {
            y = AdCoreConfig.getInstance().getShakeFactorY();
        }
        return y / 1000f;
    }

    /**
     * Same fallback and divide-by-1000 as X, using the global Z factor.
     */
    public float getShakeAccelerationFactorZ() {
        float z = shakeAccelerationFactorZ;
        if (z == DEFAULT_VALUE) {
            z = AdCoreConfig.getInstance().getShakeFactorZ();
        }
        return z / 1000f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. The Parcel constructor must read the same types at the
        // same positions, or every later field shifts.
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeString(this.color);
        dest.writeDouble(this.distance);
        dest.writeString(this.points);
        dest.writeInt(this.direction);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeDouble(this.shakeSensitiveness);
        dest.writeString(this.iconBgColor);
        dest.writeInt(this.shakeAcc);
        dest.writeInt(this.shakeTimes);
        dest.writeInt(this.longPressTime);
        dest.writeString(this.iconUrl);
        dest.writeDouble(this.iconScaleRatio);
        dest.writeByte((byte) (this.iconShakeEnable ? 1 : 0));
        dest.writeInt(this.interactiveType);
        dest.writeInt(this.iconAnimationType);
        dest.writeInt(this.slideSensitiveness);
        dest.writeByte((byte) (this.isHideTrack ? 1 : 0));
        dest.writeInt(this.slideIconShape);
        dest.writeInt(this.trackWidth);
        dest.writeInt(this.scrollTriggerAngle);
        dest.writeInt(this.shakeAccelerationFactorX);
        dest.writeInt(this.shakeAccelerationFactorY);
        dest.writeInt(this.shakeAccelerationFactorZ);
        dest.writeByte((byte) (this.forbidVibrate ? 1 : 0));
        // A null array is written as length -1, so createIntArray on the reading side gives null
        // again. An empty array is written as length 0 and comes back empty.
        dest.writeIntArray(this.shakeDirectCombine);
        dest.writeInt(this.shakeSampleRate);
        dest.writeInt(this.shakeInterval);
        dest.writeFloat(this.flipTriggerAngle);
        dest.writeFloat(this.flipTriggerBackAngle);
        dest.writeIntArray(this.interactiveModeList);
        dest.writeInt(this.tiltForwardAngle);
        dest.writeInt(this.tiltBackAngle);
        dest.writeString(this.iconZipUrl);
        dest.writeString(this.collisionAnimationUrl);
    }

    /**
     * Reads fields in writeToParcel's order. Booleans are true only for byte 1, which matches the
     * 1 or 0 that writeToParcel emits.
     */
    public AdGestureInfo(Parcel in) {
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.color = in.readString();
        this.distance = in.readDouble();
        this.points = in.readString();
        this.direction = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.shakeSensitiveness = in.readDouble();
        this.iconBgColor = in.readString();
        this.shakeAcc = in.readInt();
        this.shakeTimes = in.readInt();
        this.longPressTime = in.readInt();
        this.iconUrl = in.readString();
        this.iconScaleRatio = in.readDouble();
        this.iconShakeEnable = in.readByte() == 1;
        this.interactiveType = in.readInt();
        this.iconAnimationType = in.readInt();
        this.slideSensitiveness = in.readInt();
        this.isHideTrack = in.readByte() == 1;
        this.slideIconShape = in.readInt();
        this.trackWidth = in.readInt();
        this.scrollTriggerAngle = in.readInt();
        this.shakeAccelerationFactorX = in.readInt();
        this.shakeAccelerationFactorY = in.readInt();
        this.shakeAccelerationFactorZ = in.readInt();
        this.forbidVibrate = in.readByte() == 1;
        // Returns a new array, or null when a null array was written.
        this.shakeDirectCombine = in.createIntArray();
        this.shakeSampleRate = in.readInt();
        this.shakeInterval = in.readInt();
        this.flipTriggerAngle = in.readFloat();
        this.flipTriggerBackAngle = in.readFloat();
        this.interactiveModeList = in.createIntArray();
        this.tiltForwardAngle = in.readInt();
        this.tiltBackAngle = in.readInt();
        this.iconZipUrl = in.readString();
        this.collisionAnimationUrl = in.readString();
    }

    /**
     * Lets the framework rebuild instances and arrays of them from a parcel.
     */
    public static final Creator<AdGestureInfo> CREATOR = new Creator<AdGestureInfo>() {
        @Override
        public AdGestureInfo createFromParcel(Parcel source) {
            return new AdGestureInfo(source);
        }

        @Override
        public AdGestureInfo[] newArray(int size) {
            return new AdGestureInfo[size];
        }
    };
}
