/*
 * Declares int constants used as keys for extra properties attached to a channel model. The
 * annotation has no elements and only groups them, and every field in an annotation type is
 * implicitly public static final whatever modifiers are written. Values are neither in declaration
 * order nor contiguous, leaving gaps such as 15 to 28, 35 to 57, 77 to 96 and 100 to 117. No two
 * constants share a value, so a new key needs a number not yet listed here.
 */
package com.tencent.news.config;

/**
 * 栏目Model扩展属性
 */
public @interface ChannelModelExtraKey {
    /**
     * TL搜索tab 信息 SearchTabInfo
     */
    public static final int SEARCH_TAB_INFO = 1;

    /**
     * TL搜索 热榜ID
     */
    public static final int SEARCH_HOT_DETAIL_ID = 6;

    /**
     * TL搜索,热榜详情数据类型
     */
    public static final int SEARCH_HOT_DETAIL_DATA_TYPE = 7;

    /**
     * TL搜索，数据只出一个栏目
     */
    public static final int SEARCH_HOT_ONLY_ONE_CHANNEL = 8;


    /**
     * 白色模式下栏目ICON
     */
    public static final int CHANNEL_IMAGE_DAY = 9;


    /**
     * 黑色模式下栏目ICON
     */
    public static final int CHANNEL_IMAGE_NIGHT = 10;

    public static final int CHANNEL_SHOW_SINGLE_INDICATOR = 11;
    public static final int HISTORY_HOT_STAR_INDEX_DETAIL = 12;


    /**
     * 上报点击tab时ID
     */
    public static final int CHANNEL_REPORT_ELEMENT_ID = 14;

    /**
     * 13 is declared here, after 14, rather than beside 12, so scanning the source order alone
     * would miss it when looking for a free number.
     */
    public static final int PAGE_ITEM=13;

    /**
     * With 30, 29, 34 and 33 below, this cluster covers 29 to 34 out of order, so check all six
     * before taking a number in that range.
     */
    public static final int VIDEO_PLAY_MODE = 31;
    public static final int LIST_PRESENTER = 32;
    /**
     * 列表类数据缓存类型
     */
    public static final int CACHE_TYPE = 30;
    /**
     * 列表类数据原始缓存类型
     */
    public static final int ORIGIN_CACHE_TYPE = 29;


    public static final int REFRESH_INTERVAL = 34;
    /**
     * 目标ID
     */
    public static final int TARGET_ID = 33;

    /**
     * 2 is declared here and 3 to 5 follow; together with the keys above, every value from 1
     * through 14 is taken.
     */
    public static final int HISTORY_HOT_STAR_PERIOD=2;
    /**
     * 音频专辑 数据
     */
    public static final int AUDIO_ALBUM_GUEST_INFO=3;

    /**
     * 搜索页的NetBehavior
     */
    public static final int SEARCH_NET_BEHAVIOR=4;

    /**
     * 栏目关联的H5地址
     */
    public static final int CHANNEL_WEB_URL = 5;

    /**
     * PAGE_MODEL through PAGE_DATA_HOLDER take consecutive values 58 to 63, and the next keys
     * continue that run with 64 to 67.
     */
    public static final int PAGE_MODEL = 58;
    public static final int PAGE_PRESENTER_TYPE = 59;
    public static final int PAGE_SCENE_TYPE = 60;
    public static final int PAGE_DATA_HOLDER_TYPE = 61;
    public static final int PAGE_DATA_FETCHER_TYPE = 62;
    public static final int PAGE_DATA_HOLDER = 63;

    public static final int ORIGIN_CHANNEL_MODEL = 64;
    /**
     * 二级栏目的父栏目
     */
    public static final int PARENT_COMPONENT_CHANNEL = 65;
    public static final int IS_FIX_COMPONENT_SUB_CHANNEL = 66;
    public static final int IS_MAIN_COMPONENT_SUB_CHANNEL = 67;

    /**
     * 70 to 76 form another run of page keys; 68 and 69 stay unused between this run and the one
     * above.
     */
    public static final int PAGE_HEADER_TYPE = 70;
    public static final int PAGE_TITLE_BAR_TYPE = 71;
    public static final int PAGE_BOTTOM_TYPE = 72;
    public static final int PAGE_LAYER_TYPE = 73;
    public static final int PAGE_DATA_PRELOAD_FEATCHER = 74;
    public static final int PAGE_DATA_PRELOAD_CACHE_MAX_AGE = 75;
    public static final int PAGE_DATA_REUSE_CACHE_FEATCHER = 76;
    /**
     * 使用新闻缓存数据
     */
    public static final int USE_NEWS_CACHE = 97;
    /**
     * 栏目显示的结构化数据
     */
    public static final int STRUCT_CHANNEL_WIDGET = 98;
    /**
     * 页面显示的结构化数据
     */
    public static final int STRUCT_PAGE_WIDGET = 99;

    //////////////////////TagInfo///////////////////////
    /**
     * TagInfoItem
     */
    public static final int TAG_INFO_ITEM = 118;
    /**
     * TagId
     */
    public static final int TAG_INFO_ID = 119;
    /**
     * Deprecated but still holding 120, so that number stays taken while this field exists.
     */
    @Deprecated
    public static final int EVENT_INFO_ITEM = 120;
    public static final int RELATED_TAGS = 121;
    public static final int RELATED_EVENTS = 122;
    public static final int SHOW_FIRST_DIVIDER = 123;

    public static final int KEY_SELECTED_SECTION_ID = 124;

    public static final int DISCUSS_PUB_CACHE_ID = 125;


    //////////////////////话题详情///////////////////////
    public static final int DISCUSS_PULL_TYPE = 130;
    /**
     * 131 to 137 continue the topic-detail run started at 130 by DISCUSS_PULL_TYPE.
     */
    public static final int TOPIC_PERFORMANCE_DATA = 131;
    public static final int TOPIC_DETAIL_LIST_PARAM = 132;
    public static final int TOPIC_SECTION_ID_KEY = 133;
    public static final int TOPIC_ITEM_KEY = 134;
    public static final int IS_FROM_TAG = 135;
    public static final int ONLY_IMPORTANT_724_TAG = 136;
    public static final int ENABLE_REFRESH_BAR = 137;
    //////////////////////7*24///////////////////////
    public static final int LAST_ARTICLE_ID = 138;


    public static final int PERFORMANCE_DATA = 139;
    public static final int BG_RES = 140;
    public static final int TAB_LIST = 141;
    public static final int MY_TEAM_PARENT_TAG_ID = 142;
    public static final int TRANS_FOOTER = 143;
    /**
     * channel 对应的 tag 栏目
     */
    public static final int CHANNEL_TAG_LIST = 144;
    public static final int CACHE_ACTION_TYPE=145;
    public static final int RESPONSE_TRACE_ID=146;
    public static final int LIST_TRANSPARAM=147;
    public static final int CHANNEL_GUEST_INFO=148;

    /**
     * 禁用recyclerview缓存
     */
    public static final int DISABLE_RECYCLER_VIEW_CACHE = 149;

    public static final int RECYCLE_VIEW_NO_FOOTER = 150;

    public static final int INSERT_RELATE_CONTENT_IDS = 151;

    public static final int NEED_COLLAPSE_CHANNEL_BAR=152;

    public static final int PAGE_TITLE_NAME = 153;

    @Deprecated
    public static final int BRIEF_CHANNEL = 154;

    public static final int AUTO_SCROLL_ANCHOR_NEWS_ID = 155;

    //////////////////////用户是否下拉触发///////////////////////
    public static final int IS_FROM_PULL = 156;

    public static final int HOT_SPOT_SKIP_SIZE = 157;

    public static final int HOT_SPOT_SKIP_ALREADY = 158;

    /**
     * 160, 162 and 161 are declared out of order and 159 follows them; with these, every value
     * from 144 to 167 is in use.
     */
    public static final int TIPS_MARK = 160;

    public static final int CLICK_COPY_PAGE_RELATE_INFO =162;

    public static final int RECYCLE_HAS_HEADER = 161;

    //////////////////////点击时间戳///////////////////////
    public static final int CLICK_TIMESTAMP = 159;

    public static final int UPDATE_PLAYING_STATUS = 163;



    public static final int USE_MAIN_CHANNEL_VIDEO_LOGIC = 164;


    //禁用头部刷新
    public static final int FORBID_HEADER_REFRESH = 165;

    /**
     * 是否需要transparams参数
     */
    public static final int NEED_TRANSPARAM = 166;

    /**
     * After 167 the values jump: 170, 169, 184, 173, 172, 174, leaving 168, 171 and 175 to 179
     * unused.
     */
    public static final int PAGE_INDEX = 167;

    public static final int CACHE_FORBID_STRUCT = 170;

    public static final int MAJOR_AD_LOID = 169;

    /**
     * 184 sits among the 170s in the source, while the 180 to 190 run lower down skips it and
     * resumes at 185.
     */
    public static final int IMMERSIVE_VIDEO_FIRST_DATA = 184;

    public static final int CONTEXT_TYPE = 173;

    public static final int EDITOR_SELECTION_MODE = 172;

    public static final int ADD_ITEM_REQUEST_PARAMS = 174;
    /**
     * 字集
     */
    public static final int CHANNEL_FONT = 180;

    /**
     * 是否是字集频道
     */
    public static final int IS_CHANNEL_WITH_FONT = 181;

    /**
     * 182 and 183 fill the gap between IS_CHANNEL_WITH_FONT (181) and IMMERSIVE_VIDEO_FIRST_DATA
     * (184).
     */
    public static final int RECOVERY_RESET = 182;
    public static final int USED_RECOVERY_RESET = 183;

    /**
     * ListData的size
     */
    public static final int LIST_DATA_SIZE = 185;

    /**
     * 是否是缓存数据
     */
    public static final int LIST_IS_CACHE = 186;

    /**
     * 显示在热点tab下
     */
    public static final int SHOW_IN_HOT_SPOT_TAB= 187;

    /**
     * 用来标记新闻Item是不是横版视频
     */
    public static final int IS_LANDSCAPE_VER_VIDEO = 188;

    /**
     * 用来标记点播的默认vid
     */
    public static final int PLAYBACK_DEFAULT_VID = 189;
    /**
     * Item数据 所属的栏目中 的 ArticleCategory
     */
    public static final int ARTICLE_CATEGORY = 190;
}
