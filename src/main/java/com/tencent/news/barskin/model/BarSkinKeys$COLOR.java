/*
 * String keys naming the color slots a bar skin can set, grouped as top bar, side bar, refresh
 * animation, audio entry, and search and weather. Lookups use the string values, which do not
 * always match the constant names.
 */
package com.tencent.news.barskin.model;

/**
 * Constants declared in an annotation type are implicitly public static final, so this type serves
 * as a holder of key strings.
 */
public @interface BarSkinKeys$COLOR {

    /**
     * 底tab颜色
     */
    String BOTTOM_TAB_TXT = "bottom_tab_txt";
    /**
     * 顶部栏文字
     */
    String TOP_CHANNEL_TXT = "top_channel_txt";
    /**
     * 顶部频道默认文字颜色
     */
    String TOP_CHANNEL_TXT_FOR_NEW_TIMES = "top_channel_txt_for_new_times";
    /**
     * 首页tab文字颜色
     */
    String TOP_CHANNEL_TXT_FOR_HOME_TAB = "top_channel_txt_for_home_tab";
    /**
     * 顶部频道背景颜色
     */
    String TOP_CHANNEL_BAR_BG_COLOR = "top_channel_bar_bg_color";
    /**
     * 顶部频道/新闻/直播/视频指示线颜色
     */
    String TOP_INDICATOR = "top_indicator";
    /**
     * 首页tab指示线颜色
     */
    String TOP_INDICATOR_FOR_HOME_TAB = "top_indicator_for_home_tab";
    /**
     * 顶部icon分割线颜色
     */
    String TOP_ICON_DIVIDER = "top_icon_divider";
    /**
     * 顶部通知栏小红点 @色值
     */
    String TOP_RED_DOT = "top_red_dot";

    /**
     * 首页tab太阳红点色值
     */
    String TOP_RED_DOT_FOR_HOME_TAB = "top_red_dot_for_home_tab";

    /**
     * Background color key for the tips number on the top tab; this one has no doc comment.
     */
    String TOP_RCM_TAB_TIPS_NUM_BG = "top_rcm_tab_tips_num_bg";
    /**
     * 顶部下拉刷新背景颜色
     */
    String TOP_PULL_REFRESH_BG = "top_pull_refresh_bg";
    /**
     * 顶部下拉刷新文字颜色
     */
    String TOP_PULL_REFRESH_TXT = "top_pull_refresh_txt";

    /**
     * 搜索icon背景色值
     */
    String TOP_SEARCH_ICON_BG = "top_search_icon_bg";

    // 添加频道按钮背景皮肤
    String TOP_ADD_CHANNEL_BTN_COLOR = "top_add_channel_btn_color";

    //
    // 侧边栏颜色
    //
    /**
     * 侧边栏选中频道文字颜色
     */
    String SUB_CHANNEL_TEXT = "sub_channel_text_color";
    /**
     * 侧边栏选中频道描边颜色
     */
    String SUB_CHANNEL_BORDER = "sub_channel_border_color";
    /**
     * 侧边栏选中频道背景颜色
     */
    String SUB_CHANNEL_BG = "sub_channel_bg_color";


    //
    // 一些动画颜色配置
    //
    String CHANNEL_REFRESH_BG_COLOR = "channel_refresh_bg_color";
    /**
     * Text color key used with CHANNEL_REFRESH_BG_COLOR in the refresh animation group.
     */
    String CHANNEL_REFRESH_TEXT_COLOR = "channel_refresh_text_color";
    /**
     * Tint color key that shares its name stem with BarSkinKeys$IMG.CHANNEL_REFRESH_ANIMATION_BG.
     */
    String CHANNEL_REFRESH_ANIMATION_BG_TINT_COLOR = "channel_refresh_animation_bg_tint_color";

    /**
     * 音频入口提示文字色值
     */
    String AUDIO_ENTRY_TIP_TXT = "audio_entry_tip_txt";

    /**
     * 音频入口提示背景色值
     */
    String AUDIO_ENTRY_TIP_BG = "audio_entry_tip_bg";

    /**
     * 搜索文字颜色
     */
    String TOP_TL_SEARCH_TXT_COLOR = "top_tl_search_txt_color";
    /**
     * 搜索栏背景颜色
     */
    String TOP_TL_SEARCH_BG_COLOR = "top_tl_search_bg_color";
    /**
     * 搜索框icon颜色
     */
    String TOP_TL_SEARCH_ICON_COLOR = "top_tl_search_icon_color";
    /**
     * 天气描述文字颜色
     */
    String TOP_TL_WEATHER_WORD_TXT_COLOR = "top_tl_weather_word_txt_color";
    /**
     * 天气温度文字颜色
     */
    String TOP_TL_WEATHER_TEMPERATURE_TXT_COLOR = "top_tl_weather_temperature_txt_color";
    /**
     * post夜间模式 天气文字颜色
     */
    String POST_WEATHER_TEXT_COLOR = "post_weather_text_color";

    /**
     * Tint color key for the navigation background, set apart from the groups above.
     */
    String NAV_BG_TINT_COLOR = "nav_bg_tint_color";

}
