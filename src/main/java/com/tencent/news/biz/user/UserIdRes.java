package com.tencent.news.biz.user;

/**
 * View ids of the user module's layouts that views look up by these names.
 */
public final class UserIdRes {
    /** The CP's portrait in add_focus_pop_layout (ui/cp/view/AddFocusPopView). */
    public static final int addFocusPopHead = R.id.add_focus_pop_head;
}
