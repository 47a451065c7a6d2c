package com.tencent.ilive.screenswitchcomponent;

/**
 * Drawable ids used by the switch button.
 */
public final class DrawableIds {
    //全屏按钮里面图标样式
    public static final int iconInDrawable = 2130906614;

    //全屏按钮外面图标样式
    public static final int iconOutDrawable = 2130906615;

    //全屏按钮里面图标背景样式
    public static final int iconInBackground = 2130906651;
}
