/*
 * Holds seven literal integer ids plus three layout resource ids read from R.layout, not R.color;
 * the class has no logic and only exposes these constants.
 */
package com.tencent.news.settings;

public final class ColorIds {
    public static final int COLOR_1 = 2131494598;
    public static final int COLOR_2 = 2131494599;
    public static final int COLOR_3 = 2131494602;
    public static final int COLOR_4 = 2131494603;
    public static final int COLOR_5 = 2131496204;
    public static final int COLOR_6 = 2131494604;
    public static final int COLOR_7 = 2131496205;

    // ui-view: ui/view/settingitem/SettingItemView2's row layout.
    public static final int settingItemLayout = com.tencent.news.R.layout.setting_item_view2;
    // ui-view: ui/view/settingitem/SettingItemViewCar's and SettingNetItemView's row layouts.
    public static final int setting_item_car = com.tencent.news.R.layout.setting_item_car;
    public static final int setting_item_net = com.tencent.news.R.layout.setting_item_net;
}
