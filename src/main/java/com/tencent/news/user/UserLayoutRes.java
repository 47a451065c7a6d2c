package com.tencent.news.user;

/**
 * Layout resource id constants that must stay in step with the resource table of the current
 * build.
 */
public final class UserLayoutRes {
    public static final int userLayoutId01 = 2131493280;
    public static final int userLayoutId02 = 2131495583;
    public static final int userLayoutId03 = 2131493345;
    public static final int userLayoutId04 = 2131493492;
    public static final int userLayoutId05 = 2131493493;
    public static final int userLayoutId06 = 2131493890;
    public static final int userLayoutId07 = 2131494594;
    public static final int userLayoutId08 = 2131494632;
    public static final int userLayoutId09 = 2131496305;
    public static final int userLayoutId10 = 2131496434;
    public static final int userLayoutId11 = 2131495205;
    public static final int userLayoutId12 = 2131495306;
    /** VideoCpWidget (video-player): the CP's avatar, name and follow button in the full-screen title bar. */
    public static final int videoCpWidgetLayout = R.layout.video_cp_widget;
    /** mine/databar/MineDataBarItemView: one number-over-caption cell of the data bar. */
    public static final int mineDataBarItem = R.layout.mine_data_bar_item;
    /** ui/OmCollectItemRegister: the OM collection module header; BehaviorListItem's view type, for which OmCollectHeader is made. */
    public static final int listItemLayout = R.layout.om_collect_header;
    public static final int omCollectHeader = R.layout.om_collect_header;
    /** ui-pages: ui/OmReminderBanner, the reminder line with its close button. */
    public static final int omReminderBannerLayout = R.layout.om_reminder_banner;
    /** ui-pages: ui/SortSwitchHeaderView, a count beside the hot/time sort switch. */
    public static final int sortSwitchHeaderView = R.layout.sort_switch_header_view;
    /** biz-user-share: mine/databar/MineDataBarLayout, the mine tab's data bar. */
    public static final int mineDataBarLayout = R.layout.mine_data_bar_layout;
    /** biz-user-share: mine/databar/UserDataBarLayout, a user page's data bar. */
    public static final int userDataBarLayout = R.layout.user_data_bar_layout;
    /** ui/guest/theme/GuestThemeAdapter, one theme to pick. */
    public static final int guestThemeItem = R.layout.guest_theme_item;
    /** ui/integral/view/UserLoginTipView, the login prompt. */
    public static final int userLoginTipLayout = R.layout.user_login_tip_layout;
    /** ui/guest/theme/GuestUserThemeScrollView, the user page's theme picker. */
    public static final int guestUserThemeView = R.layout.guest_user_theme_view;
    /** ui/my/LoginExpiredTipsDialog: the "sign-in expired" dialog. */
    public static final int loginExpiredTipsDialog = R.layout.login_expired_tips_dialog;
}
