/*
 * Drawable resource ids; showDanmu uses highlightDrawable for blind-box gifts and defaultDrawable
 * otherwise.
 */
package com.tencent.ilive.barragecomponent;

public final class DrawableIds {
    public static final int defaultDrawable = 2130905923;
    public static final int fourthDrawable = 2130906119;
    public static final int highlightDrawable = 2130905924;
    public static final int thirdDrawable = 2130906118;
}
