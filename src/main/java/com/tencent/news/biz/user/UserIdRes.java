package com.tencent.news.biz.user;

/**
 * View ids of the user module's layouts that views look up by these names.
 */
public final class UserIdRes {
    /** The CP's portrait in add_focus_pop_layout (ui/cp/view/AddFocusPopView). */
    public static final int addFocusPopHead = R.id.add_focus_pop_head;
    /** BottomAddFocusPopView in the guest page layout, and its nick and follow button (bottom_focus_pop_layout). */
    public static final int bottom_focus_pop_view = R.id.bottom_focus_pop_view;
    public static final int bottomFocusPopNick = R.id.bottom_focus_pop_nick;
    public static final int bottomFocusPopBtn = R.id.bottom_focus_pop_btn;
    public static final int bottomFocusPopCpVip = R.id.bottom_focus_pop_cp_vip;
}
