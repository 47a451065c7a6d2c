/*
 * Collects int layout-id constants: twenty literals numbered settingLayoutId1 to
 * settingLayoutId20, then named fields read from com.tencent.news.R.layout and grouped by page in
 * the comments. Field names often differ from the layouts they read; layout_news_setting_item, for
 * one, reads activity_setting, so look at the right-hand side to find the layout file.
 */
package com.tencent.news.biz.setting;

public final class SettingLayoutIds {
    /**
     * Literal static final ints are inlined by Java into each class that reads them, so a changed
     * literal takes effect only where the readers are recompiled.
     */
    public static final int settingLayoutId1 = 2131492899;

    /**
     * Suffix order is not value order: settingLayoutId2 (2131496515) is larger than
     * settingLayoutId3 (2131492939).
     */
    public static final int settingLayoutId2 = 2131496515;

    public static final int settingLayoutId3 = 2131492939;

    public static final int settingLayoutId4 = 2131492960;

    public static final int settingLayoutId5 = 2131492961;

    public static final int settingLayoutId6 = 2131492994;

    public static final int settingLayoutId7 = 2131493005;

    public static final int settingLayoutId8 = 2131493013;

    public static final int settingLayoutId9 = 2131495343;

    public static final int settingLayoutId10 = 2131493133;

    public static final int settingLayoutId11 = 2131495403;

    public static final int settingLayoutId12 = 2131495559;

    public static final int settingLayoutId13 = 2131495639;

    public static final int settingLayoutId14 = 2131495645;

    public static final int settingLayoutId15 = 2131495646;

    public static final int settingLayoutId16 = 2131495652;

    public static final int settingLayoutId17 = 2131495657;

    public static final int settingLayoutId18 = 2131495658;

    public static final int settingLayoutId19 = 2131493680;

    public static final int settingLayoutId20 = 2131494966;

    // Named layouts of the login-device pages (biz/privacysetting/view).
    public static final int loginDeviceItemLayout = com.tencent.news.R.layout.login_device_item;

    /**
     * This field reads activity_login_device_info, with the singular "device"; it is a separate
     * layout from activity_login_devices_manager on the next field, and loginDeviceItemLayout
     * above reads login_device_item, a third one.
     */
    public static final int activityLoginDeviceInfo = com.tencent.news.R.layout.activity_login_device_info;

    /**
     * The field name ends in Layout while its sibling starts with activity, so the names do not
     * line up with the layouts; the right-hand side is the reliable guide.
     */
    public static final int loginDevicesManagerLayout = com.tencent.news.R.layout.activity_login_devices_manager;

    // mine/TortComplaintActivity's page.
    public static final int activityTortComplaint = com.tencent.news.R.layout.activity_tort_complaint;
    /** ui/view/BindingAccountView: the phone number row and the third-party account area. */
    public static final int settingLayoutIdBindingAccount = com.tencent.news.R.layout.setting_binding_account;
    /** ui/NightModeSettingFragment: the night mode page. */
    public static final int nightModeSettingLayout = com.tencent.news.R.layout.fragment_night_mode_setting;
    /** ui/NewsTopModeFragment: the news top mode page. */
    public static final int fragment_news_top_mode = com.tencent.news.R.layout.fragment_news_top_mode;
    /** uninstallretention/UninstallRetentionActivity: the uninstall retention page. */
    public static final int activity_uninstall_retention = com.tencent.news.R.layout.activity_uninstall_retention;
    /** ui/SettingActivity: the settings page. */
    public static final int layout_news_setting_item = com.tencent.news.R.layout.activity_setting;
    /** ui/FontSizeSettingFragment: the font and text size page. */
    public static final int fragmentFontSizeSetting = com.tencent.news.R.layout.fragment_font_size_setting;
    /** ui/deepclean/DeepCleanActivity: the clean cache page. */
    public static final int activityDeepClean = com.tencent.news.R.layout.activity_deep_clean;
}
