/*
 * Gathers three literal integer ids, three text colour resources from R.color and the two
 * SettingItemView2 switch colours, all as int constants with no behaviour.
 */
package com.tencent.news.settings;

public final class AttrIds {
    /**
     * These literal values are fixed here and do not follow changes in the generated R class.
     */
    public static final int ATTR_1 = 2130772031;
    public static final int ATTR_2 = 2130772875;
    public static final int ATTR_3 = 2130772070;
    public static final int textColorPrimary = com.tencent.news.R.color.text_color_primary;
    public static final int textColorSecondary = com.tencent.news.R.color.text_color_secondary;
    public static final int textColorTertiary = com.tencent.news.R.color.text_color_tertiary;
    // ui-view: SettingItemView2's switch colours in its show mode 1.
    public static final int switchThumbColor = com.tencent.news.R.color.setting_switch_thumb;
    public static final int switchBackColor = com.tencent.news.R.color.setting_switch_back;
}
