package com.tencent.news.ui.page.component;

import androidx.annotation.ColorInt;

/**
 * 状态栏样式，背景色及深浅色处理
 */
public interface StatusBarStyle {
    /**
     * 状态栏颜色值
     * @param statusColorValue 颜色
     */
    void setStatusBarColor(@ColorInt int statusColorValue);

    /**
     * 状态栏模式
     * @param isLightMode 为 true 浅色模式，false 深色模式
     */
    void setLightMode(boolean isLightMode);
}
