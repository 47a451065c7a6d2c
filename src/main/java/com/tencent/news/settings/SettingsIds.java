package com.tencent.news.settings;

/**
 * View ids of the settings rows.
 */
public final class SettingsIds {
    /** ui/view/settingitem/SettingItemView: the gender choice and its two options. */
    public static final int layoutSex = com.tencent.news.R.id.setting_layout_sex;
    public static final int sexMan = com.tencent.news.R.id.setting_sex_man;
    public static final int sexWoman = com.tencent.news.R.id.setting_sex_woman;
}
