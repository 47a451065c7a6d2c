/*
 * Holds the mutable settings of a tilt-driven scrolling widget: twist angles, highlight color,
 * guide texts and icons, button and icon sizes, scroll duration, sensor type and the orientation
 * protection switches. The fluent setters return the same instance, so calls can be chained. Most
 * of them silently keep the current value when given zero, a non-positive size, a null bitmap or
 * empty text. All fields are public, so direct writes skip those checks. A static gate, shared by
 * every instance and by the sensor detectors, decides whether the app counts as foreground.
 */
package com.tencent.ams.music.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Uses the default constructor, so a new instance starts from the field defaults, for example
 * degreeA 60, degreeB 30, scrollTotalTime 1000 and sensorType MIX.
 */
public class ShakeScrollConfig {

    // 扭转A区间
    public int degreeA = 60;

    //扭转B区间
    public int degreeB = 30;

    //是否已经滑动
    public boolean scrollTriggered;

    //背景高亮色值
    public int backgroundHighLightColor = Color.parseColor("#CCB0B0B0");

    //跳转类型
    public int shakeScrollJumpType = 3;

    //滚动按钮的高度
    public int scrollButtonHeight = 0;

    //引导icon的间距
    public int guideIconMargin = 0;

    //引导icon的类型
    public int shakeScrollGuideIconType = 3;

    //滚动icon
    public Bitmap scrollIcon = null;

    //引导性文案主文
    public String mainContent = "扭转手机 向右滚动";

    //引导性小字内容
    public String subContent = "跳转详情页或第三方应用";

    //按钮离左边框距离
    public int buttonLeftMargin = 0;

    //按钮离右边框距离
    public int buttonRightMargin = 0;

    //按钮离底部距离
    public int buttonBottomMargin = 0;

    /**
     * Stored exactly as given by setGuideDelay with no range check, so zero and negative delays
     * are kept.
     */
    public int guideDelay = 0;

    /**
     * Written by setGuideSpacing, which accepts any value and, unlike most setters here, returns
     * nothing.
     */
    public int guideSpacing = 0;

    //滑动的总时间
    public int scrollTotalTime = 1000;

    /**
     * Only stored and read back through isEnableDebug; toString does not print it.
     */
    public boolean enableDebug = false;

    //传感器类型
    public SensorType sensorType = SensorType.MIX;

    //初始角度修正开关，默认开启
    public boolean enableOrientationInitDegreeProtect = true;

    /**
     * On by default and switched by setEnableOrientationMinXProtect, which stores either value
     * unchecked.
     */
    public boolean enableOrientationMinXProtect = true;

    /**
     * On by default and switched by setEnableOrientationMinYProtect with no check.
     */
    public boolean enableOrientationMinYProtect = true;

    /**
     * Defaults to 1; setScaleFactor stores any value, but getScaleFactor reports 1 whenever the
     * stored value is exactly 0.
     */
    public float scaleFactor = 1f;

    //是否暂停传感器
    public boolean sensorPaused;

    // 应用前后台状态
    public static Gate appForegroundListener = null;

    //未设置监听时视为前台
    public static boolean isAppForeground() {
        // The gate is static, so one assignment affects every config and both sensor detectors,
        // which call this before looking up or registering sensors.
        if (appForegroundListener != null) {
            return appForegroundListener.isReady();
        }
        return true;
    }

    @Override
    public String toString() {
        return "ShakeScrollConfig{" + "degreeA=" + degreeA + ", degreeB=" + degreeB
                + ", backgroundHighLightColor=" + backgroundHighLightColor
                + ", shakeScrollJumpType=" + shakeScrollJumpType + ", scrollButtonHeight="
                + scrollButtonHeight
                + ", guideIconMargin=" + guideIconMargin + ", shakeScrollGuideIconType="
                + shakeScrollGuideIconType
                + ", scrollIcon=" + scrollIcon + ", mainContent='" + mainContent + '\''
                + ", subContent='" + subContent
                + '\'' + ", buttonLeftMargin=" + buttonLeftMargin + ", buttonRightMargin="
                + buttonRightMargin
                + ", buttonBottomMargin=" + buttonBottomMargin + ", scrollTotalTime="
                + scrollTotalTime
                + ", sensorType=" + sensorType + ", enableOrientationInitDegreeProtect="
                + enableOrientationInitDegreeProtect + ", enableOrientationMinXProtect="
                + enableOrientationMinXProtect + ", enableOrientationMinYProtect="
                + enableOrientationMinYProtect + ", slideDrawableWidth=" + slideDrawableWidth
                + ", slideDrawableHeight=" + slideDrawableHeight + '}';
    }

    /**
     * Zero until setButtonHeight receives a positive value; it is a separate field from
     * scrollButtonHeight.
     */
    public int buttonHeight;
    public int getButtonHeight() {
        return buttonHeight;
    }

    public int getDegreeA() {
        return degreeA;
    }

    public int getDegreeB() {
        return degreeB;
    }

    public boolean isScrollTriggered() {
        return scrollTriggered;
    }

    public int getBackgroundHighLightColor() {
        return backgroundHighLightColor;
    }

    public int getShakeScrollJumpType() {
        return shakeScrollJumpType;
    }

    public int getScrollButtonHeight() {
        return scrollButtonHeight;
    }

    public int getGuideIconMargin() {
        return guideIconMargin;
    }

    public int getShakeScrollGuideIconType() {
        return shakeScrollGuideIconType;
    }

    public Bitmap getScrollIcon() {
        return scrollIcon;
    }

    public String getMainContent() {
        return mainContent;
    }

    public String getSubContent() {
        return subContent;
    }

    public int getButtonLeftMargin() {
        return buttonLeftMargin;
    }

    public int getButtonRightMargin() {
        return buttonRightMargin;
    }

    public int getButtonBottomMargin() {
        return buttonBottomMargin;
    }

    public int getScrollTotalTime() {
        return scrollTotalTime;
    }

    public boolean isEnableOrientationInitDegreeProtect() {
        return enableOrientationInitDegreeProtect;
    }

    public boolean isEnableOrientationMinXProtect() {
        return enableOrientationMinXProtect;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public boolean isEnableOrientationMinYProtect() {
        return enableOrientationMinYProtect;
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    public boolean isSensorPaused() {
        return sensorPaused;
    }

    /**
     * Accepts only 1 to 359: for example 0, 360 or -30 leave the current value (default 60)
     * unchanged. The instance is returned either way for chaining.
     */
    public ShakeScrollConfig setDegreeA(int degreeA) {
        if (degreeA > 0 && degreeA < 360) {
            this.degreeA = degreeA;
        }
        return this;
    }

    /**
     * Same 1 to 359 rule as setDegreeA, applied to the default of 30.
     */
    public ShakeScrollConfig setDegreeB(int degreeB) {
        if (degreeB > 0 && degreeB < 360) {
            this.degreeB = degreeB;
        }
        return this;
    }

    public ShakeScrollConfig setScrollTriggered(boolean scrollTriggered) {
        this.scrollTriggered = scrollTriggered;
        return this;
    }

    public ShakeScrollConfig setBackgroundHighLightColor(int backgroundHighLightColor) {
        this.backgroundHighLightColor = backgroundHighLightColor;
        return this;
    }

    /**
     * Only 0 is rejected, so negative types are stored; 0 keeps the current type, default 3.
     */
    public ShakeScrollConfig setShakeScrollJumpType(int shakeScrollJumpType) {
        if (shakeScrollJumpType == 0) {
            return this;
        }
        this.shakeScrollJumpType = shakeScrollJumpType;
        return this;
    }

    /**
     * Non-positive heights are ignored, so once a positive value is set this setter cannot bring
     * it back to 0; only a direct field write can.
     */
    public ShakeScrollConfig setScrollButtonHeight(int scrollButtonHeight) {
        if (scrollButtonHeight <= 0) {
            return this;
        }
        this.scrollButtonHeight = scrollButtonHeight;
        return this;
    }

    public ShakeScrollConfig setGuideIconMargin(int guideIconMargin) {
        if (guideIconMargin <= 0) {
            return this;
        }
        this.guideIconMargin = guideIconMargin;
        return this;
    }

    /**
     * As with the jump type, 0 means keep the current icon type, default 3, and any other value is
     * stored.
     */
    public ShakeScrollConfig setShakeScrollGuideIconType(int shakeScrollGuideIconType) {
        if (shakeScrollGuideIconType == 0) {
            return this;
        }
        this.shakeScrollGuideIconType = shakeScrollGuideIconType;
        return this;
    }

    /**
     * A null bitmap keeps the previous icon rather than clearing it.
     */
    public ShakeScrollConfig setScrollIcon(Bitmap scrollIcon) {
        if (scrollIcon == null) {
            return this;
        }
        this.scrollIcon = scrollIcon;
        return this;
    }

    /**
     * TextUtils.isEmpty rejects both null and zero-length text, so neither can replace the default
     * guide text.
     */
    public ShakeScrollConfig setMainContent(String mainContent) {
        if (TextUtils.isEmpty(mainContent)) {
            return this;
        }
        this.mainContent = mainContent;
        return this;
    }

    public ShakeScrollConfig setSubContent(String subContent) {
        if (TextUtils.isEmpty(subContent)) {
            return this;
        }
        this.subContent = subContent;
        return this;
    }

    /**
     * The three margin setters share one rule: values of 0 or less are dropped, and the previous
     * margin, default 0, stays.
     */
    public ShakeScrollConfig setButtonLeftMargin(int leftMargin) {
        if (leftMargin <= 0) {
            return this;
        }
        this.buttonLeftMargin = leftMargin;
        return this;
    }

    public ShakeScrollConfig setButtonRightMargin(int rightMargin) {
        if (rightMargin <= 0) {
            return this;
        }
        this.buttonRightMargin = rightMargin;
        return this;
    }

    public ShakeScrollConfig setButtonBottomMargin(int bottomMargin) {
        if (bottomMargin <= 0) {
            return this;
        }
        this.buttonBottomMargin = bottomMargin;
        return this;
    }

    /**
     * Writes buttonHeight, not scrollButtonHeight, and only for positive values.
     */
    public ShakeScrollConfig setButtonHeight(int buttonHeight) {
        if (buttonHeight <= 0) {
            return this;
        }
        this.buttonHeight = buttonHeight;
        return this;
    }

    /**
     * Writes buttonWidth, which is declared further down; non-positive widths are ignored.
     */
    public ShakeScrollConfig setButtonWidth(int buttonWidth) {
        if (buttonWidth <= 0) {
            return this;
        }
        this.buttonWidth = buttonWidth;
        return this;
    }

    /**
     * Unlike the size setters, any delay is stored, negative ones included.
     */
    public ShakeScrollConfig setGuideDelay(int guideDelay) {
        this.guideDelay = guideDelay;
        return this;
    }

    public int getGuideDelay() {
        return guideDelay;
    }

    public int getGuideSpacing() {
        return guideSpacing;
    }

    /**
     * Returns void, so it cannot sit in a chain of the fluent setters.
     */
    public void setGuideSpacing(int spacing) {
        this.guideSpacing = spacing;
    }

    /**
     * Stores into buttonSpacing; 0 or negative keeps the old spacing.
     */
    public ShakeScrollConfig setButtonSpacing(int spacing) {
        if (spacing <= 0) {
            return this;
        }
        this.buttonSpacing = spacing;
        return this;
    }

    /**
     * Any value of 0 or less keeps the current total (default 1000), so this setter never makes
     * the duration non-positive.
     */
    public ShakeScrollConfig setScrollTotalTime(int scrollTotalTime) {
        if (scrollTotalTime <= 0) {
            return this;
        }
        this.scrollTotalTime = scrollTotalTime;
        return this;
    }

    public ShakeScrollConfig setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    /**
     * There is no null check, so null replaces the default MIX type and getSensorType then returns
     * null.
     */
    public ShakeScrollConfig setSensorType(SensorType sensorType) {
        this.sensorType = sensorType;
        return this;
    }

    public SensorType getSensorType() {
        return sensorType;
    }

    public ShakeScrollConfig setEnableOrientationInitDegreeProtect(boolean enable) {
        this.enableOrientationInitDegreeProtect = enable;
        return this;
    }

    public ShakeScrollConfig setEnableOrientationMinYProtect(boolean enable) {
        this.enableOrientationMinYProtect = enable;
        return this;
    }

    public ShakeScrollConfig setEnableOrientationMinXProtect(boolean enable) {
        this.enableOrientationMinXProtect = enable;
        return this;
    }

    /**
     * Maps exactly 0 to 1, so callers never get zero here. For example, after setScaleFactor(0)
     * this returns 1, and after setScaleFactor(0.5f) it returns 0.5.
     */
    public float getScaleFactor() {
        return scaleFactor == 0 ? 1 : scaleFactor;
    }

    public void setSensorPaused(boolean sensorPaused) {
        this.sensorPaused = sensorPaused;
    }

    public int slideDrawableWidth;

    public int getSlideDrawableWidth() {
        return slideDrawableWidth;
    }

    public int slideDrawableHeight;

    public int getSlideDrawableHeight() {
        return slideDrawableHeight;
    }

    // slide背景
    public Drawable slideDrawable;

    public Drawable getSlideDrawable() {
        return slideDrawable;
    }

    /**
     * Set through setButtonSpacing, which ignores non-positive values.
     */
    public int buttonSpacing;
    public int buttonWidth;

    public int getButtonWidth() {
        return buttonWidth;
    }

    public int getScrollIconWidth() {
        return scrollIconWidth;
    }

    /**
     * Icon widths of 0 or less are ignored, keeping scrollIconWidth at its previous value.
     */
    public ShakeScrollConfig setScrollIconWidth(int iconWidth) {
        if (iconWidth <= 0) {
            return this;
        }
        this.scrollIconWidth = iconWidth;
        return this;
    }

    public int getButtonSpacing() {
        return buttonSpacing;
    }

    public int scrollIconWidth;

}
