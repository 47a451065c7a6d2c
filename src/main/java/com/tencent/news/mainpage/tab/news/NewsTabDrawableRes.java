package com.tencent.news.mainpage.tab.news;

/**
 * 资源 drawable 类
 */
public final class NewsTabDrawableRes {

    /**
     * Aliases of this module's drawable ids. Callers use these names instead of the module's R
     * class.
     */
    public static final int bg_tips = R.drawable.bg_tips;
    /** HomeChannelContentView: the rolling search words' start margin, beside the search icon and without it. */
    public static final int searchMarqueeMargin = R.dimen.search_marquee_margin;
    public static final int searchMarqueeMarginNoIcon = R.dimen.search_marquee_margin_no_icon;
    /** ui/view/CityWeatherReminderAnimView: the height of one reminder row, also the distance a row slides. */
    public static final int weather_reminder_height = R.dimen.weather_reminder_height;

    public static final int play_error_page_logo = R.drawable.play_error_page_logo;

    public static final int play_loading_p1 = R.drawable.play_loading_p1;

    public static final int red_point_bg = R.drawable.red_point_bg;

    public static final int shape_rect_12_1ee54f = R.drawable.shape_rect_12_1ee54f;

}
