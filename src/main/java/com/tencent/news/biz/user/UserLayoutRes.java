package com.tencent.news.biz.user;

/**
 * Layout resources of the user module that views inflate by these names.
 */
public final class UserLayoutRes {
    /** ui/cp/view/AddFocusPopView's content. */
    public static final int addFocusPopLayout = R.layout.add_focus_pop_layout;
}
