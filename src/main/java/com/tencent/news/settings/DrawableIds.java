/*
 * Holds three literal integer ids plus three dimension resource ids from R.dimen, not R.drawable;
 * no logic runs here.
 */
package com.tencent.news.settings;

public final class DrawableIds {
    public static final int DRAWABLE_1 = 2131232538;
    public static final int DRAWABLE_2 = 2131232542;
    public static final int DRAWABLE_3 = 2131232551;

    // ui-view: ui/view/settingitem/SettingItemView2's row height and divider insets.
    public static final int itemHeight = com.tencent.news.R.dimen.setting_item_height;
    public static final int dividerMargin = com.tencent.news.R.dimen.setting_divider_margin;
    public static final int dividerMarginWithIcon = com.tencent.news.R.dimen.setting_divider_margin_with_icon;
}
