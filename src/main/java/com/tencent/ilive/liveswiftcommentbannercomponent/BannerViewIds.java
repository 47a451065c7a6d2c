/*
 * View id constants for the comment banner's root, container, title, content, icon, text, action
 * and close views. As compile-time constants, their values are copied into each class that
 * references them.
 */
package com.tencent.ilive.liveswiftcommentbannercomponent;

public final class BannerViewIds {

    public static final int bannerActionView = 2131306341;

    public static final int bannerCloseView = 2131306049;

    public static final int bannerContainerView = 2131306340;

    public static final int bannerContentView = 2131306046;

    public static final int bannerIconView = 2131306047;

    public static final int bannerRootView = 2131306044;

    public static final int bannerTextView = 2131306053;

    public static final int bannerTitleView = 2131306045;

}
