package com.tencent.news.user;

/**
 * String resource ids of the user pages.
 */
public final class UserStringRes {

    /** ui/integral/view/UserLoginTipView: the login prompt when the intent names none. */
    public static final int defaultLoginGuideWord = R.string.login_guide_word;

    /** ui/guest/view/GuestHeaderView: the login prompt before a page theme can be saved. */
    public static final int guestThemeLoginGuideWord = R.string.guest_guide_word_a_login_for_theme;
}
