package com.tencent.news.video;

/**
 * Attr ids
 */
public final class VideoAttrIds {
    /**
     * These arrays are public and mutable, so any caller can overwrite an element and change it
     * for every other user.
     */
    public static final int[] attrIdsA = {
        2131100943,
        2131101081
    };

    public static final int[] attrIdsB = {
        2131101253
    };

    public static final int[] attrIdsC = {
        2131100901
    };

    /**
     * defaultDisabled and defaultZero are both 0, so code comparing against them cannot tell the
     * two apart.
     */
    public static final int defaultDisabled = 0;
    public static final int defaultOne = 1;
    public static final int defaultZero = 0;
    /** BuyVideoVipBannerView's attributes: the remote config key that says whether the banner jumps full screen. */
    public static final int[] BuyVideoVipBannerView = R.styleable.BuyVideoVipBannerView;
    public static final int BuyVideoVipBannerView_vip_banner_jump_full = R.styleable.BuyVideoVipBannerView_vip_banner_jump_full;

}
