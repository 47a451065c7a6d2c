/*
 * Integer constants for the comment banner's drawable id and layout id.
 */
package com.tencent.ilive.liveswiftcommentbannercomponent;

public final class BannerLayoutIds {

    public static final int bannerDrawable = 2131496408;

    public static final int bannerLayout = 2131495850;

}
