/*
 * Collects view id constants named after privacy settings, device-info, account-cancellation,
 * personalization and visitor-mode screens, so those screens can find views through one class. The
 * constants res01 to res57 carry fixed literal values. The named fields read R.id from the
 * imported com.tencent.news.R and are grouped by the screen whose layout holds them.
 */
package com.tencent.news.privacy;

import com.tencent.news.R;

public final class PrivacyIdRes {
    /**
     * As literal static final ints these are compile-time constants, so each reader gets its own
     * copy of the value when it is compiled. Editing one here does not reach classes that are not
     * rebuilt.
     */
    public static final int res01 = 2131303352;

    public static final int res02 = 2131297923;

    public static final int res03 = 2131300959;

    public static final int res04 = 2131300960;

    public static final int res05 = 2131301296;

    public static final int res06 = 2131301468;

    public static final int res07 = 2131305940;

    public static final int res08 = 2131301482;

    public static final int res09 = 2131301862;

    public static final int res10 = 2131306057;

    public static final int res11 = 2131302180;

    public static final int res12 = 2131306287;

    public static final int res13 = 2131306288;

    public static final int res14 = 2131306329;

    public static final int res15 = 2131302535;

    public static final int res16 = 2131302708;

    public static final int res17 = 2131306509;

    public static final int res18 = 2131306510;

    public static final int res19 = 2131303069;

    public static final int res20 = 2131303071;

    public static final int res21 = 2131306511;

    public static final int res22 = 2131306535;

    public static final int res23 = 2131296619;

    public static final int res24 = 2131298124;

    public static final int res25 = 2131296621;

    public static final int res26 = 2131298119;

    public static final int res27 = 2131296992;

    public static final int res28 = 2131304203;

    public static final int res29 = 2131303585;

    public static final int res30 = 2131298128;

    public static final int res31 = 2131303586;

    public static final int res32 = 2131304240;

    public static final int res33 = 2131303610;

    public static final int res34 = 2131304972;

    public static final int res35 = 2131297126;

    public static final int res36 = 2131304241;

    public static final int res37 = 2131297137;

    public static final int res38 = 2131299780;

    public static final int res39 = 2131297141;

    public static final int res40 = 2131299763;

    public static final int res41 = 2131297427;

    public static final int res42 = 2131300155;

    public static final int res43 = 2131297729;

    public static final int res44 = 2131299975;

    public static final int res45 = 2131297742;

    public static final int res46 = 2131300380;

    public static final int res47 = 2131297743;

    public static final int res48 = 2131300462;

    public static final int res49 = 2131297915;

    public static final int res50 = 2131298198;

    public static final int res51 = 2131297916;

    public static final int res52 = 2131297918;

    public static final int res53 = 2131297921;

    public static final int res54 = 2131297922;

    public static final int res55 = 2131300464;

    public static final int res56 = 2131300461;

    public static final int res57 = 2131305335;

    /**
     * From here on every field is assigned from R.id, so its value comes from the generated class
     * at build time and follows the id's name in the layout XML.
     */
    public static final int descriptionText = R.id.descriptionText;

    public static final int keepAllowButton = R.id.keepAllowButton;

    public static final int webClose = R.id.webClose;

    public static final int webTitle = R.id.webTitle;

    /**
     * agreeButton and disagreeButton are separate ids, so a layout using both can wire the agree
     * and disagree actions to distinct views.
     */
    public static final int agreeButton = R.id.agreeButton;

    public static final int disagreeButton = R.id.disagreeButton;

    public static final int contentText = R.id.contentText;

    public static final int titleText = R.id.titleText;

    public static final int tipRoot = R.id.tipRoot;

    public static final int closeButton = R.id.closeButton;

    public static final int openButton = R.id.openButton;

    public static final int subTitle = R.id.subTitle;

    public static final int tipContent = R.id.tipContent;

    // user: visitor/home/view/VisitorModeHomeChannelBar's sub-menu button.
    public static final int tv_submenu = R.id.tv_submenu;

    // ui/privacy_setting/PersonalMessageManageActivity's entry rows.
    public static final int loginDeviceManage = R.id.login_device_manage;
    /**
     * Java names in this group are camelCase while the R.id names are snake_case, so
     * current_device_info is the form to search for in layout XML.
     */
    public static final int currentDeviceInfo = R.id.current_device_info;
    public static final int otherDeviceInfo = R.id.other_device_info;

    // ui/privacy_setting/CurrentDeviceInfoActivity's rows.
    public static final int os_name_item = R.id.os_name_item;
    /**
     * Here each Java field name equals its R.id name, so a row can be found in XML by its field
     * name.
     */
    public static final int os_version_item = R.id.os_version_item;
    public static final int resolution_item = R.id.resolution_item;
    public static final int device_id_item = R.id.device_id_item;
    public static final int qimei_item = R.id.qimei_item;
    public static final int time_zone_item = R.id.time_zone_item;

    // ui/privacy_setting/OtherDeviceInfoActivity's rows.
    public static final int account_item = R.id.account_item;
    /**
     * These rows share the _item suffix with the current-device rows, but none of these four names
     * appears in that group.
     */
    public static final int imei_item = R.id.imei_item;
    public static final int channel_item = R.id.channel_item;
    public static final int language_item = R.id.language_item;

    // ui/privacy_setting/PersonalizedContentRuleActivity's text.
    public static final int content = R.id.content;
    /**
     * ruleDescription maps to R.id.rule_description, while content keeps the same name in both
     * places.
     */
    public static final int ruleDescription = R.id.rule_description;
    /** ui/personalizedswitch/PersonalizedSwitchActivity (layout activity_personalized_switch): close button and the switch row. */
    public static final int iv_setting_switch_close_btn = R.id.iv_setting_switch_close_btn;
    /**
     * The camelCase Java name maps to R.id.siv_personalized_recommended.
     */
    public static final int sivPersonalizedRecommended = R.id.siv_personalized_recommended;
    /** ui/privacy_setting/CancellationAccountActivity (layout activity_cancellation_account): the agreement row, licence link and the two notes. */
    public static final int agreementLayout = R.id.agreement_layout;
    /**
     * Each of these three maps to a snake_case id: license_entry, protocol_tip and agree_content.
     */
    public static final int licenseEntry = R.id.license_entry;
    public static final int protocolTip = R.id.protocol_tip;
    public static final int agreeContent = R.id.agree_content;
    /** ui/privacy_setting/PrivacySettingActivity (layout activity_privacy_setting): its rows and the permission rows' container. */
    public static final int auto_share_capture = R.id.auto_share_capture;
    public static final int local_channel_switch = R.id.local_channel_switch;
    public static final int push_setting = R.id.push_setting;
    public static final int ad_setting = R.id.ad_setting;
    public static final int new_version = R.id.new_version;
    /**
     * Each of the five permission rows after permission_container has its own id, apart from the
     * container's id.
     */
    public static final int permission_container = R.id.permission_container;
    public static final int storage_permission = R.id.storage_permission;
    public static final int location_permission = R.id.location_permission;
    public static final int camera_permission = R.id.camera_permission;
    public static final int microphone_permission = R.id.microphone_permission;
    public static final int calendar_permission = R.id.calendar_permission;
    public static final int search_history = R.id.search_history;
    public static final int personalized_recommend = R.id.personalized_recommend;
    public static final int read_history = R.id.read_history;
    public static final int em_privacy = R.id.em_privacy;
    /** ui/view/AppSelfLocationPermActivity: the system location row and the channel and weather switch rows. */
    public static final int sysLocationPerm = R.id.sys_location_perm;
    /**
     * channelLocationPerm and weatherLocationPerm name the channel and weather rows;
     * PrivacyStringRes holds a grant text and a revoke text for each of local channel and weather.
     */
    public static final int channelLocationPerm = R.id.channel_location_perm;
    public static final int weatherLocationPerm = R.id.weather_location_perm;
    // visitor/settings/VisitorModeSettingFragment's title bar.
    public static final int webview_title_bar = R.id.webview_title_bar;

    // biz-user-share: visitor/home/VisitorModeHomeFragment's channel-bar toggle, setting button and channel bar.
    public static final int channel_bar_toggle = R.id.channel_bar_toggle;
    /**
     * visitor_setting and visitor_channel_bar keep the same Java and R.id names, like
     * channel_bar_toggle above them.
     */
    public static final int visitor_setting = R.id.visitor_setting;
    public static final int visitor_channel_bar = R.id.visitor_channel_bar;
}
