/*
 * Eight literal int constants under action-bar layout names. As compile-time constants their
 * values are inlined where used, so callers need recompiling after any change.
 */
package com.tencent.news.list.actionbar;

public final class ActionBarLayoutRes {
    public static final int actionBarDialogLayout = 2131495432;
    public static final int actionBarFooterLayout = 2131495678;
    public static final int actionBarIconLayout = 2131492893;
    public static final int actionBarItemLayout = 2131495315;
    public static final int actionBarLayout = 2131495314;
    public static final int actionBarMenuLayout = 2131495390;
    public static final int actionBarPopupLayout = 2131495395;
    public static final int actionBarTextLayout = 2131492895;
}
