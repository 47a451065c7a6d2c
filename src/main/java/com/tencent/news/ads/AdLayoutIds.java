package com.tencent.news.ads;

/**
 * 广告视图布局 ID
 */
public final class AdLayoutIds {

    /**
     * Layouts for the multi-page ad and the rewarded ad title.
     */
    public static final int firstLayoutId = R.layout.ams_multi_page_ad_layout;

    public static final int secondLayoutId = R.layout.ams_rewarded_ad_title_layout;

    /** The ad web page fragment: the container its WebView is put in. */
    public static final int adWebViewFragment = R.layout.ad_web_view_fragment;
}
