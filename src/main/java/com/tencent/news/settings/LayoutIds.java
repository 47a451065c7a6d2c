/*
 * Holds two literal integer ids and three layout resource ids from R.layout for the setting rows
 * named in the comments below.
 */
package com.tencent.news.settings;

public final class LayoutIds {
    /**
     * LAYOUT_1 and LAYOUT_2 are bare literals with no R reference behind them.
     */
    public static final int LAYOUT_1 = 2130903648;
    public static final int LAYOUT_2 = 2130904969;
    /** ui/view/settingitem/SettingItemView4UserSign and SettingItemWithSubDescView: their rows. */
    public static final int setting_item_user_sign = com.tencent.news.R.layout.setting_item_user_sign;
    public static final int setting_item_with_sub_desc = com.tencent.news.R.layout.setting_item_with_sub_desc;
    /** ui/view/settingitem/SettingItemView4UserLogo: its row, with the avatar (ResIds.user_logo). */
    public static final int setting_item_user_logo = com.tencent.news.R.layout.setting_item_user_logo;
}
