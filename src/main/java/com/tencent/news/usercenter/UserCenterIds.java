/*
 * Int view id constants for the user center: forty fixed literals, viewId1 to viewId40, then named
 * fields copied from R.id for the blacklist rows, the entry rows and the header. The named fields
 * take their values from R.id, so they follow R, while the literals stay as written. Field names
 * often differ from the resource names, so search layout XML by the R.id name on the right.
 */
package com.tencent.news.usercenter;

public final class UserCenterIds {

    /**
     * Nothing ties these literals to R, so a change to R leaves them as they are; compare against
     * R.id before relying on one.
     */
    public static final int viewId1 = 2131303540;
    public static final int viewId2 = 2131299784;
    public static final int viewId3 = 2131303046;
    public static final int viewId4 = 2131303047;
    public static final int viewId5 = 2131303147;
    public static final int viewId6 = 2131303541;
    public static final int viewId7 = 2131300469;
    public static final int viewId8 = 2131303542;
    public static final int viewId9 = 2131299788;
    public static final int viewId10 = 2131297222;
    public static final int viewId11 = 2131300650;
    public static final int viewId12 = 2131297224;
    public static final int viewId13 = 2131305432;
    public static final int viewId14 = 2131297225;
    public static final int viewId15 = 2131301032;
    public static final int viewId16 = 2131297226;
    public static final int viewId17 = 2131302387;
    public static final int viewId18 = 2131297609;
    public static final int viewId19 = 2131301142;
    public static final int viewId20 = 2131298247;
    public static final int viewId21 = 2131302595;
    public static final int viewId22 = 2131298248;
    public static final int viewId23 = 2131302594;
    public static final int viewId24 = 2131298319;
    public static final int viewId25 = 2131302624;
    public static final int viewId26 = 2131298326;
    public static final int viewId27 = 2131302623;
    public static final int viewId28 = 2131298438;
    public static final int viewId29 = 2131302634;
    public static final int viewId30 = 2131298439;
    public static final int viewId31 = 2131302683;
    public static final int viewId32 = 2131298443;
    public static final int viewId33 = 2131301031;
    public static final int viewId34 = 2131298444;
    public static final int viewId35 = 2131298834;
    public static final int viewId36 = 2131298852;
    public static final int viewId37 = 2131299783;
    public static final int viewId38 = 2131302698;
    public static final int viewId39 = 2131302635;
    public static final int viewId40 = 2131302699;
    // ui/blacklist/BlackListUserView's block button and its label (layout view_black_list_user)
    public static final int block_status_container = R.id.block_status_container;
    /**
     * Whether these copies are compile-time constants, and so usable as switch labels, depends on
     * whether the R.id fields are final in this module. The literals above always are.
     */
    public static final int block_status = R.id.block_status;
    // ui/view/functionbutton/UserCenterFunctionHolder's entry row: icon, title, description and red dot
    public static final int icon = R.id.icon;
    /**
     * Android gives one id value per id name across a package's layouts, so title, icon and desc
     * also match views with the same id name in other layouts.
     */
    public static final int title = R.id.title;
    public static final int desc = R.id.desc;
    public static final int redDot = R.id.red_dot;
    // ui-pages: ui/blacklist/BlackListViewHolder's user row (layout item_black_list)
    public static final int black_list_user_view = R.id.black_list_user_view;
    // ui-view: ui/view/ucheader headers (layouts user_center_header, _logged_in, _un_login)
    public static final int loggedInHeader = R.id.uc_header_logged_in;
    public static final int unLoginHeader = R.id.uc_header_un_login;
    public static final int headName = R.id.uc_head_name;
    public static final int fansNum = R.id.uc_fans_num;
    public static final int focusNum = R.id.uc_focus_num;
    public static final int tuiZanWrapper = R.id.uc_tui_zan_wrapper;
    public static final int gainedTui = R.id.uc_gained_tui;
    public static final int gainedZan = R.id.uc_gained_zan;
    public static final int publishEntry = R.id.uc_publish_entry;
    public static final int fansEntry = R.id.uc_fans_entry;
    public static final int focusEntry = R.id.uc_focus_entry;
    public static final int headArea = R.id.uc_head_area;
    public static final int privacyCheckBoxWrapper = R.id.uc_privacy_check_box_wrapper;
    public static final int phoneLoginBtn = R.id.uc_phone_login_btn;
    /**
     * Each side of the expired-login tip has its own stub id and tips id, four in all.
     */
    public static final int loginExpiredLeftStub = R.id.uc_login_expired_left_stub;
    public static final int loginExpiredLeftTips = R.id.uc_login_expired_left_tips;
    public static final int loginExpiredRightStub = R.id.uc_login_expired_right_stub;
    public static final int loginExpiredRightTips = R.id.uc_login_expired_right_tips;
}
