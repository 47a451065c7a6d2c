package com.tencent.news.biz.user;

/**
 * Layout resource ids of the user pages.
 */
public final class LayoutIds {

    /** ui/guest/view/GuestUserDataBar: the user page's counts (posts, follows, fans, likes, medals). */
    public static final int guest_user_data_bar = com.tencent.news.R.layout.guest_user_data_bar;
}
