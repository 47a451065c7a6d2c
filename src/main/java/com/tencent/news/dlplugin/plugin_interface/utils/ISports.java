/*
 * String constants shared with the sports plugin, with no methods. PLUGIN_INVOKE_ and
 * PLUGIN_REQUEST_ values name actions, TARGET_ values name views, channels or popups, and KEY_ and
 * the other plain values are map keys. Channel ids and article types are fixed strings, so each
 * side has to use the same text.
 */
package com.tencent.news.dlplugin.plugin_interface.utils;

public interface ISports {

    //sports frequently used constant
    String PLUGIN_INVOKE_OPEN_DETAIL = "open_match_detail";
    /**
     * The schedule actions are separate strings, sports_schedule_page and
     * open_sports_schedule_page, so they are not interchangeable.
     */
    String PLUGIN_INVOKE_OPEN_SCHEDULE_PAGE = "sports_schedule_page";
    String PLUGIN_INVOKE_OPEN_NBA_SCHEDULE_PAGE="open_nba_schedule_page";
    String PLUGIN_INVOKE_OPEN_ALL_SCHEDULE_PAGE="open_sports_schedule_page";
    String PLUGIN_INVOKE_OPEN_NBA_DATA_PAGE="open_nba_data_page";

    String PLUGIN_INVOKE_OPEN_DATA_PAGE = "sports_data_page";
    String PLUGIN_INVOKE_OPEN_TAG_PAGE = "sports_tag_page";
    /**
     * Unlike the other action constants, this value is numeric text rather than a descriptive
     * word; keep it a string.
     */
    String PLUGIN_INVOKE_UNIVERSAL_JUMP = "206";
    String PLUGIN_INVOKE_OPEN_AI_DOG="open_sports_ai_dog";

    String PLUGIN_REQUEST_OPEN_VIP = "sports_open_vip";
    String PLUGIN_REQUEST_VIP_AUTH = "sports_live_auth";

    String PLUGIN_INVOKE_OPEN_SPORTS_WEBVIEW="open_sport_webview";
    String PLUGIN_INVOKE_OPEN_VIP_PAGE = "sports_vip_page";
    String PLUGIN_REQUEST_EXCHANGE_KB = "sports_exchange_kb";

    String PLUGIN_INVOKE_OPEN_BBS_LIST="open_sports_bbs_list";
    String PLUGIN_INVOKE_OPEN_BBS_DETAIL_PAGE="open_sports_bbs_detail_page";

    String TARGET_HIDE_SELF = "hide_self";
    /**
     * In this group every value except TARGET_HIDE_SELF and TARGET_VIP_REMINDER starts with
     * rose_sports_.
     */
    String TARGET_ROSE_SPORTS_PLUGIN_CHANNEL = "rose_sports_plugin_channel";
    String TARGET_ROSE_SPORTS_PLUGIN_NEW_CHANNEL = "rose_sports_plugin_new_channel";
    String TARGET_LIVE_GUESS = "rose_sports_guess_channel";
    String TARGET_LIVE_GUESS_FLOAT = "rose_sports_guess_float";
    String TARGET_LIVE_NEW_COMMENT = "rose_sports_comment_new_channel";
    String TARGET_LIVE_COMMENT = "rose_sports_comment_channel";
    String TARGET_PROP_SHOW = "rose_sports_gift_show";
    String TARGET_PROP_BUY = "rose_sports_gift_buy";
    String TARGET_PORP_RANK ="rose_sports_gift_rank";
    String TARGET_VIP_REMINDER="pre_live_play_popup";

    String BBS_TOPIC_ID = "topic_id";
    String KEY_BUY_KB_PURPOSE = "kb_purpose";
    String CANCEL = "cancel";

    /**
     * These two targets use a plain sports_ prefix instead of rose_sports_.
     */
    String TARGET_SPORTS_CHANNEL_VIEW = "sports_channel_view";
    String TARGET_SPORTS_CHANNEL_POPUP = "sports_channel_popup";
    String SPORT_EXT = "sports_ext";
    String KEY_WALLET_KB_COUNT = "kb_count";
    String KEY_WALLET_DIAMOND_COUNT = "diamon_count";
    String KEY_SHOW_TIPS = "show_sports_tips";
    /**
     * The constant name and its value differ: STATUS_CODE stores under result_code.
     */
    String STATUS_CODE = "result_code";
    String KEY_URL = "url";
    String KEY_TITLE = "title";

    //频道id
    String CHANNEL_ESPORTS = "news_news_esport";
    /**
     * Every channel id here starts with news_news_ followed by a short topic code.
     */
    String CHANNEL_NBA = "news_news_nba";
    String CHANNEL_FOOTBALL = "news_news_football";
    String CHANNEL_SPORTS = "news_news_sports";
    String CHANNEL_FIBA = "news_news_fbwc";      //国际篮联世界杯
    String CHANNEL_ICESNOW = "news_news_icesnow";   //冬奥会
    String CHANNEL_CBA = "news_news_cba";

    //文章类型
    String ARTICLETYPE_NBA="1801";
    /**
     * Article types are numeric strings and should be compared as text.
     */
    String ARTICLETYPE_SPORTS="1201";

    /**
     * Plain map keys whose values are the constant names in lower case.
     */
    String CHANNEL_ID = "channel_id";
    String NEWS_ID = "news_id";
    String MID = "mid";


}
