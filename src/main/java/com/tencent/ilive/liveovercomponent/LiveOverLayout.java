package com.tencent.ilive.liveovercomponent;

/**
 * Layouts of the live-over component's views.
 */
public final class LiveOverLayout {
    /** LiveOverRecommendItemView: one recommended anchor. */
    public static final int recommendItemView = R.layout.live_over_recommend_item;
}
