package com.tencent.ilive.roomaudiencecomponent;

import com.tencent.news.R;

/**
 * Layouts of the news edition's audience entry (the top-three bar with the viewer count).
 */
public final class RoomAudienceLayouts {
    public static final int top3NewsLayout = R.layout.ilive_audience_top3_news;
}
