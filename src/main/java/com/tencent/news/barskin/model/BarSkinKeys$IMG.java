/*
 * String keys naming the image slots a bar skin can supply, covering the top bar, channel bar,
 * side bar, list background, refresh animation and search icons.
 */
package com.tencent.news.barskin.model;

public @interface BarSkinKeys$IMG {

    /**
     * 顶栏背景
     */
    String TOP_NAV_BG = "top_nav_bg";
    /**
     * 顶栏背景 夜间模式
     */
    String TOP_NAV_BG_NIGHT = "top_nav_bg_night";
    /**
     * logo
     */
    String TOP_NEWS_LOGO = "top_news_logo";
    /**
     * 搜索按钮
     */
    String TOP_SEARCH_ICON = "top_search_icon";
    /**
     * Key for the top-bar weibo publish button image.
     */
    String TOP_PUB_WEIBO_BTN = "top_pub_weibo_btn";
    /**
     * Image key for the add-channel button; its color sits under
     * BarSkinKeys$COLOR.TOP_ADD_CHANNEL_BTN_COLOR.
     */
    String TOP_ADD_CHANNEL_BTN = "top_add_channel_btn";
    /**
     * 频道区域背景
     */
    String TOP_CHANNEL_BAR_BG = "top_channel_bar_bg";
    /**
     * 侧边栏背景
     */
    String SUB_CHANNEL_BAR_BG = "sub_channel_bar_bg";

    /**
     * 频道列表背景图
     */
    String CHANNEL_LIST_BG_IMG = "channel_list_bg_img";

    /**
     * Image key for the refresh animation background.
     */
    String CHANNEL_REFRESH_ANIMATION_BG = "channel_refresh_animation_bg";

    /**
     * Mask and icon image keys for the search box.
     */
    String TOP_TL_SEARCH_MASK_ICON = "top_tl_search_mask_icon";
    String TOP_TL_SEARCH_ICON = "top_tl_search_icon";


    /**
     * Deprecated keys for channel text images, with unselected and night variants.
     */
    @Deprecated
    String CHANNEL_TEXT = "channel_text";
    @Deprecated
    String CHANNEL_TEXT_NIGHT = "channel_text_night";
    @Deprecated
    String CHANNEL_TEXT_UN_SELECT = "channel_text_unselect";
    @Deprecated
    String CHANNEL_TEXT_UN_SELECT_NIGHT = "channel_text_unselect_night";

}
