/*
 * Int layout constants for the user center: thirteen fixed literals, then named fields read from
 * R.layout, which follow that class.
 */
package com.tencent.news.usercenter;

public final class UserCenterLayouts {

    /**
     * These literals do not follow R.layout, unlike the named fields below them.
     */
    public static final int layoutId1 = 2131495318;
    public static final int layoutId2 = 2131495377;
    public static final int layoutId3 = 2131495378;
    public static final int layoutId4 = 2131493517;
    public static final int layoutId5 = 2131493519;
    public static final int layoutId6 = 2131493520;
    public static final int layoutId7 = 2131493521;
    public static final int layoutId8 = 2131494980;
    public static final int layoutId9 = 2131495004;
    public static final int layoutId10 = 2131495063;
    public static final int layoutId11 = 2131495196;
    public static final int layoutId12 = 2131495197;
    public static final int layoutId13 = 2131495198;
    // ui/blacklist/BlackListUserView's row
    public static final int view_black_list_user = R.layout.view_black_list_user;
    // ui-pages: ui/blacklist/BlackListItem's row (BlackListViewHolder binds its black_list_user_view)
    public static final int item_black_list = R.layout.item_black_list;
    // ui/blacklist/BlackListActivity's page (title bar over the pull-refresh list)
    public static final int layout = R.layout.activity_black_list;
    // ui-view: ui/view/ucheader's user center header and its logged-in and login-prompt parts
    public static final int userCenterHeader = R.layout.user_center_header;
    /**
     * These field names use camel case for the resource names, so userCenterHeaderLoggedIn maps to
     * user_center_header_logged_in.
     */
    public static final int userCenterHeaderLoggedIn = R.layout.user_center_header_logged_in;
    public static final int userCenterHeaderUnLogin = R.layout.user_center_header_un_login;
}
