package com.tencent.news.basebiz;

/**
 * Colour resources of the base business views, taken from the R class that aapt makes from
 * src/main/res.
 */
public final class BaseBizColor {
    /** ui/view/titlebar/TitleBarType4: its right text button until a caller sets another colour. */
    public static final int defaultRightTextColor = R.color.text_hittable;
}
