/*
 * Defines the contract of the splash banner view and a Builder that carries its style, colors,
 * text, timing, offset, height and scale. build creates a SplashBannerLayout from the builder and
 * attaches bottom-centered FrameLayout parameters. Their bottom margin corrects for the extra
 * height that scaling adds. Callers then drive the banner through the background, foreground and
 * release methods.
 */
package com.tencent.ams.splash.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public interface SplashBannerController {

    /**
     * Style values accepted by setStyle, with NONE as the default.
     */
    @interface SplashBannerStyle {
        int NONE = 0;
        int LEFT = 1;
        int RIGHT = 2;
    }

    /**
     * 获取View
     *
     * @return View
     */
    View getView();

    /**
     * 获取BannerViewController
     *
     * @return BannerViewController
     */
    BannerViewController getBannerViewController();

    /**
     * 切换到后台时调用
     */
    void onSwitchBackground();

    /**
     * 切换到前台时调用
     */
    void onSwitchForeground();

    /**
     * 释放资源
     */
    void release();

    class Builder {

        @SplashBannerStyle
        public int style = SplashBannerStyle.NONE;

        public int backgroundColor = Color.parseColor("#99000000");

        public int maskColor = Color.parseColor("#B3303030");

        public long duration = 1000;

        public String text = "点击这里，跳转详情页";

        public int textColor = Color.WHITE;

        // 偏移量，单位：像素值
        public int offsetY = 0;

        // 高度，单位：像素值
        public int height = 0;

        // 缩放百分比。100=不缩放，小于100时按不缩放处理。
        public int scalePercent = 100;

        /**
         * Read through getStartDelay.
         */
        public long startDelay = 0;

        /**
         * 构造Banner View对象
         *
         * @return Banner控制器
         */
        public SplashBannerController build(Context context) {
            // The builder instance itself is handed to the layout and kept there, so the layout
            // and the builder share the same values object.
            SplashBannerController controller = new SplashBannerLayout(context, this);
            View view = controller.getView();
            if (view != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // FrameLayout布局直接通过方法设置位置，实际位置会加上(currentHeight-initHeight)/2，所以此处需要使用统一方法进行修正
                layoutParams.bottomMargin = offsetY - (getScaledHeight() - height) / 2;
                view.setLayoutParams(layoutParams);
            }
            return controller;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public String getText() {
            return text;
        }

        public int getTextColor() {
            return textColor;
        }

        public Builder setStyle(@SplashBannerStyle int style) {
            this.style = style;
            return this;
        }

        public long getDuration() {
            return duration;
        }

        public int getMaskColor() {
            return maskColor;
        }

        public long getStartDelay() {
            return startDelay;
        }

        public int getHeight() {
            return height;
        }

        public int getScaledHeight() {
            // The result truncates toward zero, and a height of 0 always gives 0.
            return (int) (getScale() * height);
        }

        /**
         * The value is clamped so the scale is never below 1. scalePercent 80 gives 0.8, which is
         * raised to 1, and scalePercent 150 gives 1.5.
         */
        public Float getScale() {
            float scale = scalePercent / 100f;
            if(scale < 1) {
                scale = 1f;
            }
            return scale;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getStyle() {
            return style;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setMaskColor(int maskColor) {
            this.maskColor = maskColor;
            return this;
        }

        public Builder setScalePercent(int scalePercent) {
            this.scalePercent = scalePercent;
            return this;
        }

        public Builder setStartDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }
    }
}
