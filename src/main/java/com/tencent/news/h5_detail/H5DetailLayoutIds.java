/*
 * Layout id constants for the H5 detail screen. Three are literal integers fixed at compile time,
 * and three are read from the R class, so only those three follow R.
 */
package com.tencent.news.h5_detail;

import com.tencent.news.R;

public final class H5DetailLayoutIds {
    public static final int layoutIdFirst = 2131493276;
    public static final int layoutIdSecond = 2131495675;
    public static final int layoutIdThird = 2131494762;

    public static final int activityLayout = R.layout.custom_web_browser_for_item;
    public static final int tencentVideoWebViewLayout = R.layout.tencent_video_web_view_layout;
    public static final int half_tencent_video_web_layout = R.layout.half_tencent_video_web_layout;
}
