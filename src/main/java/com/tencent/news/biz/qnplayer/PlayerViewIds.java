/*
 * Collects int view-id constants: fifteen literals numbered playerViewId1 to playerViewId15, plus
 * named fields read from com.tencent.news.R.id for the loading views, the network tips ad and
 * CpSourceView's row.
 */
package com.tencent.news.biz.qnplayer;

public final class PlayerViewIds {
    public static final int playerViewId1 = 2131296409;

    /**
     * SettingViewIds also declares a loadingProgress, bound there to deep_clean_loading_progress,
     * so qualify the field with its class wherever both are in scope.
     */
    public static final int loadingProgress = com.tencent.news.R.id.video_loading_lottie;

    public static final int loadingTips = com.tencent.news.R.id.video_loading_tips;

    /** The ad entry of the mobile-network tips (BaseNetworkTipsView). */
    public static final int networkTipsAd = com.tencent.news.R.id.network_tips_ad;

    /** CpSourceView: the source row, its name and its icon. */
    public static final int ll_cp_source = com.tencent.news.R.id.ll_cp_source;

    /**
     * The CpSourceView fields keep the snake_case of their ids, unlike the camelCase fields
     * elsewhere in this class.
     */
    public static final int tv_cp_source = com.tencent.news.R.id.tv_cp_source;

    public static final int iv_cp_source_icon = com.tencent.news.R.id.iv_cp_source_icon;

    public static final int playerViewId2 = 2131299127;

    public static final int playerViewId3 = 2131299669;

    public static final int playerViewId4 = 2131299702;

    public static final int playerViewId5 = 2131300450;

    public static final int playerViewId6 = 2131300531;

    public static final int playerViewId7 = 2131302240;

    public static final int playerViewId8 = 2131302467;

    public static final int playerViewId9 = 2131302469;

    public static final int playerViewId10 = 2131302528;

    public static final int playerViewId11 = 2131302530;

    public static final int playerViewId12 = 2131302919;

    public static final int playerViewId13 = 2131302939;

    public static final int playerViewId14 = 2131303075;

    public static final int playerViewId15 = 2131303076;

}
