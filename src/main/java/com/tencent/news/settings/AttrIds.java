package com.tencent.news.settings;

/**
 * Attribute resource ids kept as plain int constants.
 */
public final class AttrIds {
    public static final int ATTR_1 = 2130772031;
    public static final int ATTR_2 = 2130772875;
    public static final int ATTR_3 = 2130772070;
    public static final int textColorPrimary = com.tencent.news.R.color.text_color_primary;
    public static final int textColorSecondary = com.tencent.news.R.color.text_color_secondary;
    public static final int textColorTertiary = com.tencent.news.R.color.text_color_tertiary;
}
