package com.tencent.news;

/**
 * Layout resources of the video detail items.
 */
public final class Layouts {

    /** kkvideo/detail/itemview/LandingVideoDetailItemViewV8's item. */
    public static final int landingVideoDetailItemV8 = R.layout.landing_video_detail_item_v8;
}
