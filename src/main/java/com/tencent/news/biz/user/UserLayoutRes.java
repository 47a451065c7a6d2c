package com.tencent.news.biz.user;

/**
 * Layout resources of the user module that views inflate by these names.
 */
public final class UserLayoutRes {
    /** ui/cp/view/AddFocusPopView's content. */
    public static final int addFocusPopLayout = R.layout.add_focus_pop_layout;
    /** ui/cp/view/BottomAddFocusPopView's content. */
    public static final int bottomFocusPopLayout = R.layout.bottom_focus_pop_layout;
    /** ui/guest/GuestActivity's page. */
    public static final int activity_guest = R.layout.activity_guest;
}
