package com.tencent.news.user;

/**
 * String resource ids of the user pages.
 */
public final class UserStringRes {

    /** ui/integral/view/UserLoginTipView: the login prompt when the intent names none. */
    public static final int defaultLoginGuideWord = R.string.login_guide_word;
}
