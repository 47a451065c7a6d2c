/*
 * Gathers int constants for privacy, personalization, account-cancellation and visitor-mode
 * screens so callers can name them in one place. The first group holds fixed literal values. The
 * rest take their values from the generated R.layout class.
 */
package com.tencent.news.privacy;

import com.tencent.news.R;

public final class PrivacyDrawableRes {
    /**
     * res01 to res25 are compile-time constants, so Java copies each value into every class that
     * reads it; a change here reaches a caller only after that caller is recompiled. Unlike the
     * R-backed fields below, their values are not updated when resources are regenerated.
     */
    public static final int res01 = 2131492911;

    public static final int res02 = 2131494997;

    public static final int res03 = 2131492920;

    public static final int res04 = 2131495074;

    public static final int res05 = 2131492925;

    public static final int res06 = 2131495073;

    public static final int res07 = 2131495330;

    public static final int res08 = 2131495249;

    public static final int res09 = 2131492970;

    public static final int res10 = 2131496534;

    public static final int res11 = 2131492971;

    public static final int res12 = 2131492972;

    public static final int res13 = 2131495333;

    public static final int res14 = 2131492973;

    public static final int res15 = 2131492979;

    public static final int res16 = 2131495582;

    public static final int res17 = 2131493352;

    public static final int res18 = 2131493353;

    public static final int res19 = 2131495591;

    public static final int res20 = 2131495592;

    public static final int res21 = 2131495250;

    public static final int res22 = 2131493356;

    public static final int res23 = 2131493445;

    public static final int res24 = 2131493563;

    public static final int res25 = 2131494600;

    /**
     * Each R.layout-backed field below takes whatever value the generated R class holds at build
     * time, so it follows the layout file's name rather than a fixed number.
     */
    public static final int locationPermissionLayout = R.layout.location_app_permission_dialog;

    public static final int activityWebLayout = R.layout.activity_privacy_web;

    /**
     * privacyDialogLayout and privacyDialogCompactLayout point at two different layouts, so a
     * caller picks between a regular and a compact form of the privacy dialog.
     */
    public static final int privacyDialogLayout = R.layout.privacy_dialog_layout;

    public static final int privacyDialogCompactLayout = R.layout.privacy_dialog_compact_layout;

    // w1a: ui/personalizedswitch/SettingItemViewForPersonalized's row
    public static final int settingItemViewPersonalized = R.layout.setting_item_view_personalized;

    // ui/privacy_setting pages.
    public static final int personalMessageManageLayout = R.layout.personal_message_manage_layout;
    /**
     * The device-info pages use two layouts, one for the current device and one for other devices;
     * their row ids are grouped under matching names in PrivacyIdRes.
     */
    public static final int activity_current_device_info = R.layout.activity_current_device_info;
    public static final int activity_other_device_info = R.layout.activity_other_device_info;
    /**
     * This layout's text views are content and ruleDescription in PrivacyIdRes.
     */
    public static final int personalizedContentRuleLayout = R.layout.personalized_content_rule_layout;
    /** ui/personalizedswitch/PersonalizedSwitchCloseEnsureDialog: the confirm dialog for turning personalization off. */
    public static final int dialog_setting_privacy_switch_close_ensure = com.tencent.news.R.layout.dialog_setting_privacy_switch_close_ensure;
    /** ui/personalizedswitch/PersonalizedSwitchActivity: the personalized recommendation switch page. */
    public static final int activity_personalized_switch = com.tencent.news.R.layout.activity_personalized_switch;
    /** ui/privacy_setting/ConfirmCancellationActivity: the last step of cancelling the account. */
    public static final int activityConfirmCancellation = com.tencent.news.R.layout.activity_confirm_cancellation;
    /** ui/privacy_setting/ReConfirmCancellationDialog: the last question before the account is cancelled. */
    public static final int reConfirmCancellationLayout = com.tencent.news.R.layout.re_confirm_cancellation_dialog;
    /** ui/privacy_setting/CancellationAccountActivity: the first step of cancelling the account. */
    public static final int activityCancellationAccount = com.tencent.news.R.layout.activity_cancellation_account;
    /** ui/privacy_setting/PrivacySettingActivity: the privacy and permission settings page. */
    public static final int activity_privacy_setting = com.tencent.news.R.layout.activity_privacy_setting;
    /** ui/personalizedswitch/PersonalizedSwitchOpenEnsureView: the overlay asking to turn recommendation back on. */
    public static final int view_personalized_switch_open_ensure = com.tencent.news.R.layout.view_personalized_switch_open_ensure;
    /** ui/personalizedswitch/PersonalizedSwitchOpenView: the bar asking to turn recommendation on. */
    public static final int personalizedSwitchOpenView = R.layout.view_personalized_switch_open;
    // biz-user-share: visitor/home/VisitorModeHomeFragment's page.
    public static final int fragment_visitor_mode_home = R.layout.fragment_visitor_mode_home;
}
