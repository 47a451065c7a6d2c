package com.tencent.news;

/**
 * Layout resources of the list cells.
 */
public final class LayoutIds {

    /** widget/nb/view/LiveBigVideoBottomView's content. */
    public static final int live_big_video_bottom_view = R.layout.live_big_video_bottom_view;
}
