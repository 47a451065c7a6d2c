package com.tencent.news.biz.user;

/**
 * Resources of the user module's pages, taken from the R class that aapt makes from src/main/res.
 */
public final class UserResIds {
    /** ui/cp/CpProfileNickFragment: the author's nickname editor. */
    public static final int cp_profile_nick_fragment = R.layout.cp_profile_nick_fragment;
    /** ui/guest/view/GuestHeaderView (user_guest_header_view). */
    public static final int tv_medal_num = R.id.tv_medal_num;
    public static final int profile = R.id.profile;
    public static final int no_login_header_view = R.id.no_login_header_view;
    public static final int no_login_header_root = R.id.no_login_header_root;
    public static final int login_header_root = R.id.login_header_root;
    public static final int ip_location = R.id.ip_location;
    public static final int head_background = R.id.head_background;
    public static final int chat_view = R.id.chat_view;
}
