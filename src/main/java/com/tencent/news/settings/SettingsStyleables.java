package com.tencent.news.settings;

/**
 * Styleable attributes of the settings rows.
 */
public final class SettingsStyleables {
    /** ui/view/settingitem/SettingItemView: its attribute set and the indexes it reads. */
    public static final int[] settingItemViewAttrs = com.tencent.news.R.styleable.SettingItemView;
    public static final int settingItemViewLeftIcon = com.tencent.news.R.styleable.SettingItemView_leftIcon;
    public static final int settingItemViewRightIcon = com.tencent.news.R.styleable.SettingItemView_rightIcon;
    public static final int settingItemViewLeftDesc = com.tencent.news.R.styleable.SettingItemView_leftDesc;
    public static final int settingItemViewRightDesc = com.tencent.news.R.styleable.SettingItemView_rightDesc;
    public static final int settingItemViewShowBottomDiv = com.tencent.news.R.styleable.SettingItemView_showBottomDiv;
}
