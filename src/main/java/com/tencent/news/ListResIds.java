package com.tencent.news;

/**
 * View types and view ids of the hot spot module card (ui/listitem/type/HotSpotModuleViewHolder).
 */
public final class ListResIds {
    /** The view type of the full-width big image module: its pages fill the screen less one pager gap a side. */
    public static final int viewTypeNewsBigImage = R.id.view_type_news_big_image;
    /** The ViewStub of the card's subscribe bar (HotSpotModuleBottomSubBehavior inflates it). */
    public static final int viewTypeHotspotSub = R.id.hotspot_sub_stub;
}
