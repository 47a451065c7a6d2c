/*
 * Holds drawable constants: five literal ints and two fields read from
 * com.tencent.news.R.drawable, both set to setting_item_background.
 */
package com.tencent.news.biz.setting;

public final class SettingDrawableIds {
    public static final int settingDrawableId1 = 2130903711;

    public static final int settingDrawableId2 = 2130905060;

    public static final int settingDrawableId3 = 2130903833;

    public static final int settingDrawableId4 = 2130905281;

    public static final int settingDrawableId5 = 2130903836;

    /** ui/SettingActivity: the rows' background (a group's first row uses the same). */
    public static final int settingItemBg = com.tencent.news.R.drawable.setting_item_background;

    /**
     * It has the same value as settingItemBg, so repoint it to give a group's first row a
     * different look.
     */
    public static final int settingGroupBg = com.tencent.news.R.drawable.setting_item_background;
}
