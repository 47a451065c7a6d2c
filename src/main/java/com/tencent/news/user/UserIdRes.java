/*
 * Collects view id ints in one class: userResId01 to userResId29 hold literal values, and the
 * named fields copy R.id entries. With no import, the unqualified R resolves to
 * com.tencent.news.user.R, unlike GrowthIdRes, which names com.tencent.news.R in full. The
 * comments on the named groups name layouts that UserLayoutRes also lists, so an id and its layout
 * can be checked side by side.
 */
package com.tencent.news.user;

public final class UserIdRes {
    /**
     * These literals are not tied to any R field, so they keep their written value whatever the
     * generated R class holds.
     */
    public static final int userResId01 = 2131297682;
    public static final int userResId02 = 2131299779;
    public static final int userResId03 = 2131297791;
    public static final int userResId04 = 2131305805;
    public static final int userResId05 = 2131297792;
    public static final int userResId06 = 2131300307;
    public static final int userResId07 = 2131297793;
    public static final int userResId08 = 2131301085;
    public static final int userResId09 = 2131297794;
    public static final int userResId10 = 2131301084;
    public static final int userResId11 = 2131304061;
    public static final int userResId12 = 2131301703;
    public static final int userResId13 = 2131297795;
    public static final int userResId14 = 2131302856;
    public static final int userResId15 = 2131297796;
    public static final int userResId16 = 2131302849;
    public static final int userResId17 = 2131297929;
    public static final int userResId18 = 2131298567;
    public static final int userResId19 = 2131302858;
    public static final int userResId20 = 2131298569;
    public static final int userResId21 = 2131298570;
    public static final int userResId22 = 2131298892;
    public static final int userResId23 = 2131298916;
    public static final int userResId24 = 2131298943;
    public static final int userResId25 = 2131301702;
    public static final int userResId26 = 2131299775;
    public static final int userResId27 = 2131299776;
    public static final int userResId28 = 2131299777;
    public static final int userResId29 = 2131299778;
    /** VideoCpWidget (video-player): avatar, name and follow button of its layout. */
    public static final int cpAvatar = R.id.video_cp_avatar;
    /**
     * cpAvatar, cpName and cpFocusBtn go with UserLayoutRes.videoCpWidgetLayout, the layout whose
     * comment names the same three views.
     */
    public static final int cpName = R.id.video_cp_name;
    public static final int cpFocusBtn = R.id.video_cp_focus_btn;
    /** mine/databar/MineDataBarItemView: the number and its caption. */
    public static final int dataBarNum = R.id.mine_data_bar_num;
    /**
     * Pairs with UserLayoutRes.mineDataBarItem; every inflated cell has its own views under these
     * two ids, so look them up inside the cell.
     */
    public static final int dataBarDesc = R.id.mine_data_bar_desc;
    /** ui/OmCollectHeader: the "look more" text and icon, and the header's root. */
    public static final int rightLookMore = R.id.right_look_more;
    public static final int rightLookMoreIcon = R.id.right_look_more_icon;
    /**
     * The root of the layout that both UserLayoutRes.omCollectHeader and listItemLayout point to.
     */
    public static final int omCollectHeaderRoot = R.id.om_collect_header_root;
    /** ui-pages: ui/OmReminderBanner's text (layout om_reminder_banner). */
    public static final int omReminderTitle = R.id.om_reminder_title;
    /** ui-pages: ui/SortSwitchHeaderView's count and its "hot" and "time" sort tabs (layout sort_switch_header_view). */
    public static final int sortByHot = R.id.sort_by_hot;
    public static final int sortByTime = R.id.sort_by_time;
    /**
     * countNum and the two sort tabs go with UserLayoutRes.sortSwitchHeaderView.
     */
    public static final int countNum = R.id.count_num;
    // biz-user-share: mine/databar/BaseUserDataBarLayout's count items (layouts mine_data_bar_layout, user_data_bar_layout).
    public static final int dataBarFocus = R.id.data_bar_focus;
    /**
     * These five ids serve both UserLayoutRes.mineDataBarLayout and userDataBarLayout, so one id
     * names the matching item in either layout.
     */
    public static final int dataBarFans = R.id.data_bar_fans;
    public static final int dataBarPraise = R.id.data_bar_praise;
    public static final int dataBarDiffused = R.id.data_bar_diffused;
    public static final int dataBarMedal = R.id.data_bar_medal;
    // ui/guest/theme/GuestThemeAdapter's item (layout guest_theme_item).
    public static final int themePreviewImage = R.id.theme_preview_image;
    public static final int themeSelectedMark = R.id.theme_selected_mark;
    /**
     * Theme rows from UserLayoutRes.guestThemeItem each repeat these ids, so lookups must start
     * from the row's own view.
     */
    public static final int themeDefaultMark = R.id.theme_default_mark;
    // ui/integral/view/UserLoginTipView (layout user_login_tip_layout).
    public static final int loginTipContainer = R.id.login_tip_container;
    public static final int loginTipBg = R.id.login_tip_bg;
    /**
     * The five login tip ids go with UserLayoutRes.userLoginTipLayout.
     */
    public static final int loginTipLottie = R.id.login_tip_lottie;
    public static final int loginTipTitle = R.id.login_tip_title;
    public static final int loginTipDesc = R.id.login_tip_desc;
    /** ui/guest/theme/GuestUserThemeScrollView (layout guest_user_theme_view): save, close and the theme list. */
    public static final int themeSave = R.id.guest_theme_save;
    public static final int themeClose = R.id.guest_theme_close;
    /**
     * themeSave, themeClose and this list go with UserLayoutRes.guestUserThemeView.
     */
    public static final int themeRecyclerView = R.id.guest_theme_recycler_view;
    /** ui/my/LoginExpiredTipsDialog (layout login_expired_tips_dialog): the dialog's content column. */
    public static final int loginExpiredContent = R.id.login_expired_content;
}
