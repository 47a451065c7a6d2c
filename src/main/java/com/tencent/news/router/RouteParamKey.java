/*
 * Declares only String constants, grouped loosely by feature, that serve as parameter keys. In an
 * annotation type these fields are implicitly public, static and final, and the annotation itself
 * has no elements. Code that stores a parameter and code that reads it must use the same constant,
 * because only the literal value is compared, never the constant's name. Several values differ
 * from their names, mix naming styles or differ only by a prefix or suffix. Check a new key
 * against every existing value before adding it.
 */
package com.tencent.news.router;

public @interface RouteParamKey {

    String SHELL_LANDING_PAGE = "shell_landing_page";

    /**
     * Like CHANNEL, POSITION and TITLE below, the stored key is a package-style string that does
     * not echo the constant name, so it cannot be rebuilt from the name.
     */
    String ITEM = "com.tencent.news.detail";

    String CHANNEL = "com.tencent_news_detail_chlid";

    String POSITION = "com.tencent_news_list_item";

    String TITLE = "com.tencent.news.newsdetail";
    /**
     * This value is upper case while most keys are lower case, and string keys are case sensitive,
     * so the literal must be used as is.
     */
    String SOURCE_CHANNEL = "SOURCE_CHANNEL";

    String CLICK_TIMESTAMP = "click_timestamp";
    String ENTER_DETAIL_PAGE_FROM = "enter_detail_page_from";
    String REQUIRE_PAGE_TOP_MARGIN = "require_page_top_margin";

    String REQUEST_FROM_FULLNEWS = "request_from_fullnews";
    String AUTO_SCROLL_TO_ANCHOR_ARTICLE = "auto_scroll_to_anchor_article";

    String VIDEO_MUTE_BTN = "video_mute_btn";
    String FROM_EXTERNAL_BOSS_KEY = "from_external_boss_key";
    String FROM_EXTERNAL_BOSS_EXTRA_KEY = "from_external_boss_extra_key";

    String COMMENT = "comment_key";

    String FORBID_BACK_WHEN_JUMP_TAB2 = "forbid_back_when_jump_tab2";
    /**
     * The stored key reads force_jump, not force_back, and differs from the FORBID key above only
     * in its prefix.
     */
    String FORCE_BACK_WHEN_JUMP_TAB2 = "force_jump_when_jump_tab2";
    String IS_FAKE_VIDEO_ITEM = "is_fake_video_item";

    String VIDEO_RANKING_ITEM = "ranking_item";
    String VIDEO_COLLECTION_ITEM = "collection_item";
    String VIDEO_COLLECTION_DISABLE_AUTO_EXPAND = "collection_disable_auto_expand";

    String CMT_ARTICLE_ID = "article_id";
    String CMT_ORIG_ID = "orig_id";
    String CMT_COMMENT_ID = "comment_id";
    String CMT_REPLY_ID = "reply_id";
    /**
     * Each CMT value drops the CMT prefix, and this media id key's value is cp_chilid.
     */
    String CMT_ARTICLE_MEDIA_ID = "cp_chilid";

    String HIDE_WEB_TITLE = "hide_web_title";
    
    String INIT_SEARCH_TAB_ID_KEY = "init_search_tab_id_key";


    String IADVERT_ITEM = "iAdvert_item";

    String ROUTING_ARGUMENTS_DATA = "routing_arguments_data";

    String IS_NOW_PLAY = "is_now_play";

    String IS_VIDEO_MUTE = "is_video_mute";

    String PARAM_HALF_PAGE = "half_page";

    String TOPIC_TAB_ID = "tabid";

    String CMT_REPLY_NUM = "reply_num";

    /**
     * Deprecated only makes the compiler warn at uses; the key string itself is still stored and
     * read unchanged.
     */
    @Deprecated
    String TOPIC_CHANNEL_KEY = "sub_channel_key";
    String TOPIC_ITEM = "topicItem";

    String DEFAUT_PALY_NEXT = "defaut_play_next";

    String NEED_VIDEO_MUTE = "needVideoMute";

    String VISITOR_MODE_SCHEME_JUMP = "visitor_mode_scheme_jump";

    String AUTO_LOGIN = "auto_login";

    String HOT_SPOT_SKIP_SIZE = "hot_spot_skip_size";

    /**
     * The value defaultChannel bears no resemblance to the constant name, which matters when
     * matching keys by text.
     */
    String HOT_SPOT_CHANNEL_TAB = "defaultChannel";

    String CACHE_KEY = "cache_key";

    String AUTO_EXPAND_COLUMN = "auto_expand_column";

    String URI_DATA = "uriData";
    String USER_ITEMS = "userItems";
    String SELECTED_USERID = "selectedUserId";

    String INTENT_KEY_CITY_MODE = "mode";
    String CITY_SELECT_SOURCE = "city_select_source";
    String INSERT_CONTENT_ID = "insert_content_id";


    String PAGE_SLIDING_DEALT_BIND = "page_sliding_delay_bind";

    @Deprecated
    String PAGE_ARTICLE_TYPE = "page_article_type";
    String PAGE_SLIDING_DIRECTION = "page_sliding_direction";

    String ILIVE_ANCHOR_KEY = "ilive_anchor_key";

    String ILIVE_AUDIENCE_KEY = "ilive_audience_key";

    String KEY_SPLICE_PAGE_AD = "splice_page_ad";

    /**
     * Differs from REF_SOURCE further down only by the leading underscore, so the two are separate
     * keys.
     */
    String IOS_REF_SOURCE = "_ref_source";

    String PLUGIN_NAME = "plugin_name";
    String PLUGIN_CONFIRM_TEXT = "plugin_confirm_text";
    String PLUGIN_ICON = "plugin_icon";

    String AD_FORCE_JUMP_TAB2 = "ad_force_jump_tab2";

    String VIDEO_LOCAL_PATH = "video_local_path";

    String FINISH_ENTER_ANIM = "finish_enter_anim";
    String FINISH_EXIT_ANIM = "finish_exit_anim";

    String TAB2_FROM_CHANNEL = "tab2_from_channel";

    String IMMERSIVE_VIDEO = "immersive_video";

    String LANDING_PAGE_TYPE = "landing_page_type";

    String GROWTH_VIDEO_INFO = "growth_video_info";

    String MAJOR_UPGRADE_ENABLED = "MAJOR_UPGRADE_ENABLED";

    String KEY_BRIEF_CHANNEL = "brief_channel";
    String KEY_BRIEF_FIRST_ITEM = "brief_first_item";
    String KEY_BRIEF_VIDEO_PLAYING = "brief_video_playing";

    String DOWNLOAD_VIDEO_INFO = "download_video_info";

    String KEY_ITEM_FOR_REPORT_IN_TAG = "new_tag_key_for_item_report";

    String VIDEO_PLAY_TIME_MS = "video_play_time_ms";
    String VIDEO_FORCE_NEW_DETAIL = "video_force_enter_new_detail";
    String VIDEO_VID = "video_vid";

    String SEARCH_HINT = "news_search_hint";
    String SEARCH_HINT_SCHEME = "news_search_hint_scheme";
    String SEARCH_WORD = "news_search_query";
    String SEARCH_FROM_RECOMMEND_TAB = "is_from_recommend_tab";
    String SEARCH_FROM_HOME = "is_from_home_page_search_box";

    String KEY_TAG_DATA = "new_tag_key_for_data";
    String KEY_TAG_ID = "new_tag_key_for_id";
    String KEY_TAG_ITEM = "new_tag_key_for_item";

    String KEY_EVENT_DATA = "new_thing_key_for_data";

    String LAUNCH_SEARCH_FROM = "com.tencent.news.launchSearchFrom";
    String SEARCH_START_FROM = "com.tencent.news.searchStartFrom";

    /**
     * The stored value spells rul, so a text search for this key must use that spelling.
     */
    String TAB2_WEB_URL = "tab2_web_rul";

    String SEARCH_CLICK_POINT = "clientMarkPoint";

    String TV_CATEGORY_ID = "tv_category_id";

    String DEFAULT_TAB = "default_tab";

    String KEY_OFFLINE_VIDEO = "offline_video";

    String KEY_SELECTED_SECTION_ID = "selected_section_id";

    String KEY_DISABLE_QC = "disable_qc";

    String INSERT_RELATE_CONTENT_IDS = "insert_relate_content_ids";
    /**
     * The _v2 suffix makes this a separate key from INSERT_CONTENT_ID above.
     */
    String INSERT_CONTENT_ID_V2 = "insert_content_id_v2";

    String IS_RELATE_VIDEO = "isRelateVideo";

    String DISABLE_DATA_PRELOAD = "disable_data_preload";

    String SCHEME_FROM = "scheme_from";
    String SCHEME_TRANSPARAM = "scheme_transparam";

    String PAGE_JUMP_TYPE = "pageJumpType";
    String CONFIG_URL = "configUrl";
    String IS_TRANSPARENT = "is_transparent";

    String IS_FROM_PULL = "is_from_pull";

    String TV_FILTER_LIST = "tv_filter_list";

    String TARGET_TAB_ID = "target_tab_id";

    String FROM_EXTRA_KEY = "from_extra_key";
    String SELECT_COMMENT_TAB = "select_comment_tab";

    String JUMP_INFO = "jumpinfo";

    String ROUTING_KEY = "routingKey";
    String EXTRA_ITEM = "extra_item";
    String GUEST_INFO = "guest_info";

    String CONTEXT_INFO_HOLDER = "contextInfoHolder";

    String REF_SOURCE = "ref_source";
    
    String DISABLE_JUMP_TAB2 = "disable_jump_tab2";

    /**
     * The value route_key is unrelated to the words in FORCE_LANDING and close to ROUTING_KEY's
     * routingKey, yet the two strings are distinct keys.
     */
    String FORCE_LANDING="route_key";

    String FORBID_SKIN = "forbidSkin";

    String FORBID_PAGE_SLIDING = "forbid_page_sliding";

    /**
     * Another upper-case value, like SOURCE_CHANNEL and MAJOR_UPGRADE_ENABLED.
     */
    String TRANS_PARAM = "TRANS_PARAM";
}
