package com.tencent.news.hot;

/**
 * Drawables of the hot pages: the selected channel tab's background (Read24HoursChannelItemViewHolder),
 * the hot trace focus button's before / after backgrounds (HotTraceFocusButton) and the top big
 * image's gradient mask (NewsList24HourTopBigImage).
 */
public final class HotIntegerIds {
    public static final int channelItemSelectedBg = R.drawable.hot_channel_item_selected_bg;
    public static final int focusBeforeBackground = R.drawable.hot_focus_before_bg;
    public static final int focusAfterBackground = R.drawable.hot_focus_after_bg;
    public static final int intId4 = R.drawable.hot_top_big_image_mask;
}
