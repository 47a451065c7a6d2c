package com.tencent.news.settings;

/**
 * Drawables of the settings rows.
 */
public final class SettingsDrawables {
    /** ui/view/settingitem/SettingItemView: the left icon's placeholder while its url loads. */
    public static final int primaryPlaceholder = com.tencent.news.R.drawable.setting_icon_primary_placeholder;
    public static final int secondaryPlaceholder = com.tencent.news.R.drawable.setting_icon_secondary_placeholder;
}
