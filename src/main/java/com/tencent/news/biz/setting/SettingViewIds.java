/*
 * Collects int view-id constants: 131 literal values numbered settingViewId1 to settingViewId131,
 * then named fields read from com.tencent.news.R.id and grouped by page in the comments. The
 * literals and the named fields are independent, and nothing here links a numbered field to a
 * named one. Field names sometimes differ from the ids they read, so look at the right-hand side
 * to find an id in a layout.
 */
package com.tencent.news.biz.setting;

public final class SettingViewIds {
    /**
     * Literal static final ints are compile-time constants that Java copies into every class
     * reading them, so after a change, every reader needs recompiling to see it.
     */
    public static final int settingViewId1 = 2131296294;

    /**
     * The suffix counts declarations, not values: settingViewId2 is 2131297363, while
     * settingViewId50 further down is 2131297364, one more.
     */
    public static final int settingViewId2 = 2131297363;

    public static final int settingViewId3 = 2131304281;

    public static final int settingViewId4 = 2131304282;

    /**
     * settingViewId5 to settingViewId11 hold the consecutive values 2131304346 to 2131304352, and
     * settingViewId12 to settingViewId16 continue at 2131304354 to 2131304358.
     */
    public static final int settingViewId5 = 2131304346;

    public static final int settingViewId6 = 2131304347;

    public static final int settingViewId7 = 2131304348;

    public static final int settingViewId8 = 2131304349;

    public static final int settingViewId9 = 2131304350;

    public static final int settingViewId10 = 2131304351;

    public static final int settingViewId11 = 2131304352;

    public static final int settingViewId12 = 2131304354;

    public static final int settingViewId13 = 2131304355;

    public static final int settingViewId14 = 2131304356;

    public static final int settingViewId15 = 2131304357;

    public static final int settingViewId16 = 2131304358;

    public static final int settingViewId17 = 2131298379;

    public static final int settingViewId18 = 2131298470;

    public static final int settingViewId19 = 2131298473;

    public static final int settingViewId20 = 2131298474;

    public static final int settingViewId21 = 2131304493;

    public static final int settingViewId22 = 2131298862;

    public static final int settingViewId23 = 2131299772;

    public static final int settingViewId24 = 2131296295;

    public static final int settingViewId25 = 2131299781;

    public static final int settingViewId26 = 2131297392;

    public static final int settingViewId27 = 2131305053;

    public static final int settingViewId28 = 2131305054;

    public static final int settingViewId29 = 2131305055;

    public static final int settingViewId30 = 2131305056;

    public static final int settingViewId31 = 2131305057;

    public static final int settingViewId32 = 2131305140;

    public static final int settingViewId33 = 2131305210;

    public static final int settingViewId34 = 2131305211;

    public static final int settingViewId35 = 2131305212;

    public static final int settingViewId36 = 2131305213;

    public static final int settingViewId37 = 2131305214;

    public static final int settingViewId38 = 2131305215;

    public static final int settingViewId39 = 2131305216;

    public static final int settingViewId40 = 2131305217;

    public static final int settingViewId41 = 2131305218;

    public static final int settingViewId42 = 2131305219;

    public static final int settingViewId43 = 2131305264;

    public static final int settingViewId44 = 2131300435;

    public static final int settingViewId45 = 2131300447;

    public static final int settingViewId46 = 2131300465;

    public static final int settingViewId47 = 2131303303;

    public static final int settingViewId48 = 2131300468;

    public static final int settingViewId49 = 2131300539;

    public static final int settingViewId50 = 2131297364;

    public static final int settingViewId51 = 2131300600;

    public static final int settingViewId52 = 2131300728;

    public static final int settingViewId53 = 2131300834;

    public static final int settingViewId54 = 2131305890;

    public static final int settingViewId55 = 2131301275;

    public static final int settingViewId56 = 2131301276;

    public static final int settingViewId57 = 2131305908;

    public static final int settingViewId58 = 2131301318;

    public static final int settingViewId59 = 2131301425;

    public static final int settingViewId60 = 2131305933;

    public static final int settingViewId61 = 2131301448;

    public static final int settingViewId62 = 2131301449;

    public static final int settingViewId63 = 2131301450;

    public static final int settingViewId64 = 2131301451;

    public static final int settingViewId65 = 2131305934;

    public static final int settingViewId66 = 2131301452;

    public static final int settingViewId67 = 2131301457;

    public static final int settingViewId68 = 2131305935;

    public static final int settingViewId69 = 2131301467;

    public static final int settingViewId70 = 2131296297;

    public static final int settingViewId71 = 2131301469;

    public static final int settingViewId72 = 2131301473;

    public static final int settingViewId73 = 2131305937;

    public static final int settingViewId74 = 2131297394;

    public static final int settingViewId75 = 2131305938;

    public static final int settingViewId76 = 2131305939;

    public static final int settingViewId77 = 2131301478;

    public static final int settingViewId78 = 2131301479;

    public static final int settingViewId79 = 2131301483;

    public static final int settingViewId80 = 2131301484;

    public static final int settingViewId81 = 2131301486;

    public static final int settingViewId82 = 2131301490;

    public static final int settingViewId83 = 2131305941;

    public static final int settingViewId84 = 2131301492;

    public static final int settingViewId85 = 2131301493;

    public static final int settingViewId86 = 2131301495;

    public static final int settingViewId87 = 2131301496;

    public static final int settingViewId88 = 2131301841;

    public static final int settingViewId89 = 2131301842;

    public static final int settingViewId90 = 2131301998;

    public static final int settingViewId91 = 2131306173;

    public static final int settingViewId92 = 2131306174;

    public static final int settingViewId93 = 2131303312;

    public static final int settingViewId94 = 2131302090;

    public static final int settingViewId95 = 2131302094;

    public static final int settingViewId96 = 2131302348;

    public static final int settingViewId97 = 2131302349;

    public static final int settingViewId98 = 2131297393;

    public static final int settingViewId99 = 2131302471;

    public static final int settingViewId100 = 2131302496;

    public static final int settingViewId101 = 2131302557;

    public static final int settingViewId102 = 2131302664;

    public static final int settingViewId103 = 2131302757;

    public static final int settingViewId104 = 2131303163;

    public static final int settingViewId105 = 2131303343;

    public static final int settingViewId106 = 2131297474;

    public static final int settingViewId107 = 2131303530;

    public static final int settingViewId108 = 2131304065;

    /**
     * settingViewId107, settingViewId109 and settingViewId111 hold the consecutive values
     * 2131303530 to 2131303532, interleaved with settingViewId108 and settingViewId110, whose
     * values lie elsewhere.
     */
    public static final int settingViewId109 = 2131303531;

    public static final int settingViewId110 = 2131304042;

    public static final int settingViewId111 = 2131303532;

    public static final int settingViewId112 = 2131297837;

    public static final int settingViewId113 = 2131296796;

    public static final int settingViewId114 = 2131304066;

    public static final int settingViewId115 = 2131296797;

    public static final int settingViewId116 = 2131297919;

    public static final int settingViewId117 = 2131297005;

    public static final int settingViewId118 = 2131297839;

    public static final int settingViewId119 = 2131297023;

    public static final int settingViewId120 = 2131297920;

    public static final int settingViewId121 = 2131303590;

    public static final int settingViewId122 = 2131297924;

    public static final int settingViewId123 = 2131297136;

    public static final int settingViewId124 = 2131297395;

    public static final int settingViewId125 = 2131303812;

    public static final int settingViewId126 = 2131303814;

    public static final int settingViewId127 = 2131303815;

    public static final int settingViewId128 = 2131297360;

    public static final int settingViewId129 = 2131297925;

    public static final int settingViewId130 = 2131304100;

    /**
     * This is the last numbered field; the suffixes run from 1 to 131 in declaration order and
     * carry no other meaning here.
     */
    public static final int settingViewId131 = 2131298023;

    // Named views of the login-device pages (biz/privacysetting/view).
    public static final int deviceNameItem = com.tencent.news.R.id.deviceNameItem;

    /**
     * Each login-device field uses exactly the name of the id it reads, so one search finds both
     * the field and the id.
     */
    public static final int updateTimeItem = com.tencent.news.R.id.updateTimeItem;

    public static final int locationItem = com.tencent.news.R.id.locationItem;

    public static final int loginTypeItem = com.tencent.news.R.id.loginTypeItem;

    public static final int appItem = com.tencent.news.R.id.appItem;

    /**
     * loginAppText and loginTimeText are separate ids from appItem and updateTimeItem above, even
     * though both pairs name an app and a time.
     */
    public static final int loginAppText = com.tencent.news.R.id.loginAppText;

    public static final int loginTimeText = com.tencent.news.R.id.loginTimeText;

    /**
     * onlineDeviceCount is the only field in this group that does not end in Item or Text.
     */
    public static final int onlineDeviceCount = com.tencent.news.R.id.onlineDeviceCount;

    // mine/TortComplaintActivity's two rows: the complaint guide and the complaint notice.
    public static final int tortComplaintGuide = com.tencent.news.R.id.tort_complaint_guide;

    /**
     * Reads tort_complaint_inform. Note the spelling tortComplaint here against tortComplain in
     * the url fields of SettingStringIds, and that those fields call this subject notification
     * rather than inform.
     */
    public static final int tortComplaintInform = com.tencent.news.R.id.tort_complaint_inform;
    // ui/view/BindingAccountView: the phone row, the third-party account area and its row.
    public static final int settingViewIdPhoneNum = com.tencent.news.R.id.setting_binding_phone_num;
    /**
     * The area field reads setting_binding_third_account_area and the next field reads
     * setting_binding_third_account. The two ids differ only by the _area suffix, so picking the
     * wrong one targets the area instead of the row, or the reverse.
     */
    public static final int settingViewIdThirdAccountArea = com.tencent.news.R.id.setting_binding_third_account_area;
    public static final int settingViewIdBindAccount = com.tencent.news.R.id.setting_binding_third_account;
    /** ui/NightModeSettingFragment: the follow-system, night and day rows, each with its check mark. */
    public static final int followSysView = com.tencent.news.R.id.night_mode_follow_sys_row;
    /**
     * Each row field is followed by its check field, and every id here has the night_mode_ prefix
     * with a _row or _check ending; keep the pairs together when adding a mode.
     */
    public static final int followSysCheck = com.tencent.news.R.id.night_mode_follow_sys_check;
    public static final int nightModeView = com.tencent.news.R.id.night_mode_night_row;
    public static final int nightModeCheck = com.tencent.news.R.id.night_mode_night_check;
    public static final int dayModeView = com.tencent.news.R.id.night_mode_day_row;
    public static final int dayModeCheck = com.tencent.news.R.id.night_mode_day_check;
    /** ui/NewsTopModeFragment: the title bar, titles, images, buttons and mask of the news top mode page. */
    public static final int title_bar = com.tencent.news.R.id.titleBar;
    /**
     * title_bar reads the unprefixed id titleBar, while the other fields of this page read ids
     * prefixed news_top_mode_ and drop that prefix from their snake_case names.
     */
    public static final int main_title = com.tencent.news.R.id.news_top_mode_main_title;
    public static final int sub_title = com.tencent.news.R.id.news_top_mode_sub_title;
    public static final int snapshot_image = com.tencent.news.R.id.news_top_mode_snapshot_image;
    public static final int bg_image = com.tencent.news.R.id.news_top_mode_bg_image;
    public static final int confirm_btn = com.tencent.news.R.id.news_top_mode_confirm_btn;
    public static final int confirm_vice_btn = com.tencent.news.R.id.news_top_mode_confirm_vice_btn;
    public static final int disable_mask = com.tencent.news.R.id.news_top_mode_disable_mask;
    // ui/SettingActivity's rows (layout activity_setting).
    public static final int account_switch = com.tencent.news.R.id.account_switch;
    /**
     * Fields in this group are listed alphabetically, not in page order, and each field name
     * equals the id it reads.
     */
    public static final int binding_view = com.tencent.news.R.id.binding_view;
    public static final int cancel_account_item = com.tencent.news.R.id.cancel_account_item;
    public static final int id_blacklist = com.tencent.news.R.id.id_blacklist;
    public static final int layout_bind_head = com.tencent.news.R.id.layout_bind_head;
    /**
     * This id is separate from setting_item_news_top_mode further down, though both names mention
     * news top mode.
     */
    public static final int news_top_mode_item_tips_redpoint_layout = com.tencent.news.R.id.news_top_mode_item_tips_redpoint_layout;
    public static final int setting_about = com.tencent.news.R.id.setting_about;
    public static final int setting_account_unbind = com.tencent.news.R.id.setting_account_unbind;
    public static final int setting_ad_item = com.tencent.news.R.id.setting_ad_item;
    public static final int setting_item_app_store = com.tencent.news.R.id.setting_item_app_store;
    public static final int setting_item_auto_download = com.tencent.news.R.id.setting_item_auto_download;
    public static final int setting_item_auto_play = com.tencent.news.R.id.setting_item_auto_play;
    public static final int setting_item_background_play = com.tencent.news.R.id.setting_item_background_play;
    public static final int setting_item_check_update = com.tencent.news.R.id.setting_item_check_update;
    public static final int setting_item_comment_privacy = com.tencent.news.R.id.setting_item_comment_privacy;
    public static final int setting_item_comment_push = com.tencent.news.R.id.setting_item_comment_push;
    public static final int setting_item_deep_clean = com.tencent.news.R.id.setting_item_deep_clean;
    public static final int setting_item_font_size = com.tencent.news.R.id.setting_item_font_size;
    public static final int setting_item_full_screen_video = com.tencent.news.R.id.setting_item_full_screen_video;
    public static final int setting_item_live_switch = com.tencent.news.R.id.setting_item_live_switch;
    public static final int setting_item_news_top_mode = com.tencent.news.R.id.setting_item_news_top_mode;
    public static final int setting_item_night_mode = com.tencent.news.R.id.setting_item_night_mode;
    public static final int setting_item_pip = com.tencent.news.R.id.setting_item_pip;
    /**
     * Three privacy ids sit in this group: setting_item_privacy, setting_privacy_item further down
     * and tv_privacy_policy. They differ only in word order or prefix, so match the exact name
     * from the layout.
     */
    public static final int setting_item_privacy = com.tencent.news.R.id.setting_item_privacy;
    public static final int setting_item_tort_complaint = com.tencent.news.R.id.setting_item_tort_complaint;
    public static final int setting_login_layout = com.tencent.news.R.id.setting_login_layout;
    public static final int setting_logout_desc = com.tencent.news.R.id.setting_logout_desc;
    public static final int setting_privacy_item = com.tencent.news.R.id.setting_privacy_item;
    /**
     * setting_ad_item, setting_privacy_item, setting_sdk_item and setting_third_party_item use the
     * form setting_name_item, while the setting_item_ fields put the name last.
     */
    public static final int setting_sdk_item = com.tencent.news.R.id.setting_sdk_item;
    public static final int setting_third_party_item = com.tencent.news.R.id.setting_third_party_item;
    /**
     * The two tv_ fields end the alphabetical order; a new field goes at its sorted position to
     * keep that order.
     */
    public static final int tv_feedback = com.tencent.news.R.id.tv_feedback;
    public static final int tv_privacy_policy = com.tencent.news.R.id.tv_privacy_policy;
    // ui/deepclean/DeepCleanActivity (layout activity_deep_clean).
    public static final int cleanCacheLayout = com.tencent.news.R.id.deep_clean_clean_cache_layout;
    /**
     * The deep-clean fields drop the deep_clean_ prefix of their ids and switch to camelCase, so
     * downloadProgressBar reads deep_clean_download_progress_bar.
     */
    public static final int downloadProgressBar = com.tencent.news.R.id.deep_clean_download_progress_bar;
    public static final int deepCleanLayout = com.tencent.news.R.id.deep_clean_layout;
    public static final int deepCleanTitle = com.tencent.news.R.id.deep_clean_title;
    public static final int deepCleanDesc = com.tencent.news.R.id.deep_clean_desc;
    public static final int cleanProgressLayout = com.tencent.news.R.id.deep_clean_clean_progress_layout;
    public static final int cacheLabel = com.tencent.news.R.id.deep_clean_cache_label;
    public static final int cleanStatusText = com.tencent.news.R.id.deep_clean_clean_status_text;
    public static final int deepCleanHint = com.tencent.news.R.id.deep_clean_hint;
    /**
     * PlayerViewIds declares a field with this same name, bound there to video_loading_lottie, so
     * qualify it with its class where both are in scope.
     */
    public static final int loadingProgress = com.tencent.news.R.id.deep_clean_loading_progress;
}
