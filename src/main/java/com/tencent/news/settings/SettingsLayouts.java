package com.tencent.news.settings;

/**
 * Layouts of the settings rows.
 */
public final class SettingsLayouts {
    /** ui/view/settingitem/SettingItemView: the row it inflates into itself. */
    public static final int settingItemLayout = com.tencent.news.R.layout.setting_item_view;
}
