/*
 * Defines integer show-type codes as constants inside a source-retained annotation, plus a nested
 * helper class that tests a code against a few of them. Callers compare an item's show type with
 * these constants. Each ShowTypeCheck predicate first asks PatchRedirectCenter for a redirector
 * under the shared id 35455 and its own short index. If one is returned, the call is handed to it
 * and its Boolean is returned; otherwise the code is compared with fixed literals equal to the
 * matching constants. No state is kept between calls, so the predicates can be called in any
 * order.
 */
package com.tencent.news.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention makes the compiler drop the annotation, so reflection cannot see it at runtime
 * and it restricts no values at compile or run time. The fields below are implicitly public static
 * final compile-time constants. Their values are copied into calling classes when those compile,
 * so a changed value has no effect on classes that are not recompiled.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PicShowType {
    /**
     * Minus one lies outside the range of the other codes, every one of which is zero or greater,
     * so it can mark an item with no show type without equalling a real one.
     */
    int NONE = -1;
    /**
     * 返回一张图的新闻
     */
    int SINGLE_IMAGE = 0;
    /**
     * Constants are not ordered by value: 315 and 316 sit here next to 0, and 1 appears just
     * below. Finding a free code means searching the whole list, not only the nearby entries.
     */
    int IMAGE_BANNER_MODULE = 315;
    /**
     * 图片配文字焦点模块
     */
    int IMAGE_BANNER_CELL = 316;

    /**
     * 返回没图的新闻
     */
    int TEXT_ONLY = 1;
    int MULTI_IMAGE_WITH_ABSTRACT = 128;
    /**
     * Deprecated constants still hold their numbers. Uses compile with a deprecation warning, and
     * any other constant given the same number would compare equal to it.
     */
    @Deprecated
    int EVENT_MULTI_MODULE = 429;
    int FOCUS_MORE_CELL = 190;

    int DUJIA_HEADER_CELL = 325;
    int SMALL_VIDEO_LIST_HOR_MODULE = 149;

    /**
     * 长视频详情剧集
     */
    int LONG_VIDEO_EPISODE = 145;
    @Deprecated
    int SMALL_SINGLE_IMAGE_V3 = 530;
    @Deprecated
    int SINGLE_IMAGE_V3 = 514;

    /**
     * Base layouts use small codes (0 to 6 here), while V3 variants such as SINGLE_IMAGE_V3 and
     * BIG_IMAGE_V3 use unrelated values in the 500s, so no variant code can be derived from its
     * base code by arithmetic.
     */
    int MULTI_IMAGE = 2;
    @Deprecated
    int TEXT_ONLY_V3 = 515;

    int BIG_IMAGE = 3;
    int BIG_IMAGE_V3 = 516;

    int BIG_VIDEO = 4;
    int BIG_LIVE = 6;
    int EVENT_TIMELINE_CELL = 401;

    /**
     * Each of these codes is distinct, so a test for the picture kind in general must check 34,
     * 124, 54, 45 and 92 one by one; no helper below groups them.
     */
    int WEIBO_PIC = 34;
    int WEIBO_PIC_NEW = 124;
    int WEIBO_PIC_GUEST = 54;

    int WEIBO_VIDEO = 35;
    int WEIBO_VIDEO_NEW = 125;
    int WEIBO_VIDEO_GUEST = 56;

    int WEIBO_PIC_SEARCH_WITH_CHAT_BOX = 45;
    int WEIBO_PIC_EXP1 = 92;
    int WEIBO_VIDEO_SEARCH_WITH_CHAT_BOX = 46;

    int RELATED_SPECIAL_PUSH_CELL = 191;
    int SEARCH_TAG_CELL = 192;
    /**
     * The V2 value 183 has no numeric relation to MULTI_IMAGE_WITH_ABSTRACT at 128.
     */
    int MULTI_IMAGE_WITH_ABSTRACT_V2 = 183;
    int EARNEST_SHARE_CELL = 140;

    /**
     * TL添加相关专题卡片
     */
    int TL_RELATE_SPE_TOPIC = 77;

    /**
     * 搜索大图文
     */
    int SEARCH_TXTIMG_BIG = 87;

    /**
     * 搜索视频
     */
    int SEARCH_VIDEO_BIG = 88;

    /**
     * 直播模块
     */
    int LIVE_CATEGORY_MODULE = 118;

    int LIVE_GUIDE_MODULE = 120;
    int BIG_VIDEO_WITH_BOTTOM_BAR = 121;

    /**
     * Four-digit codes are mixed with lower ones in no fixed order: 1005 here is deprecated, while
     * 1001 and 1002 appear later, one deprecated and one not.
     */
    @Deprecated
    int SEARCH_BIG_VIDEO_SPAN1 = 1005;

    int SEARCH_MINI_VIDEO = 63;

    int SEARCH_SPECAIL_BIG = 86;

    int HOT_TOP_BIG_IMAGE_V2 = 327;
    int SCHEME_JUMP_BAR = 154;
    @Deprecated
    int DISCOVERY_TAG_MODULE = 188;
    int GAO_KAO_TOPIC_MODULE = 311;
    int CHANNEL_CHOICE_V1 = 24;
    int MY_TOPIC_CIRCLE_WITH_RED_DOTS = 144;
    int POETRY_BANNER_CELL = 446;
    int EVENT_HEADER = 467;
    int TING_TIMELINE_LEFT_IMAGE_CELL = 459;
    int TING_TIMELINE_VIDEO_CELL = 460;
    int TING_TIMELINE_NORMAL = 461;
    int TOP_IMAGE_MODULE = 439;
    int HOT_TOP_BIG_IMAGE = 455;
    int BRIEF_LIGHT = 465;
    @Deprecated
    int BRIEF_DARK = 466;
    int MORNING_PAPER_CELL = 438;
    int INTEREST_SELECTION = 309;
    int GAO_KAO_TOP_CELL = 310;
    int HOT_SPOT_TEXT = 23;
    int HOT_SPOT_TEXT_V2 = 81;
    int CP_AGGREGATION = 156;
    int HOT_EVENT_TIMELINE = 173;
    /**
     * The newer timeline code 566 is far from HOT_EVENT_TIMELINE at 173, so both must be tested to
     * cover either timeline.
     */
    int HOT_EVENT_TIMELINE_NEW = 566;
    int HOT_SPOT_V9 = 122;
    /**
     * The hot spot versions rise with their numbers (V6 31, V9 122, V10 193, V11 196, V12 404, V13
     * 464), but the gaps are uneven, so a version cannot be computed from a code.
     */
    int HOT_SPOT_V10 = 193;
    int HOT_SPOT_V11 = 196;
    int HOT_SPOT_V12 = 404;
    int HOT_SPOT_V13 = 464;
    int HOT_TRACE_HORIZONTAL = 139;
    /**
     * 8001 stands far from the other hot trace codes, 94 and 139, so a range check over nearby
     * values would not catch it.
     */
    int HOT_TRACE_RELATE_SPECIAL_ENTRANCE = 8001;
    int HOT_PUSH_USER = 65;
    int HOT_PUSH_USER_LIST_FOOTER = 1003;
    int ORIGINAL_CHOICE_VB = 73;
    int ARTICLETYPE_MY_ATTENTION_LIST = 75;
    @Deprecated
    int SQUARE_HOT_STAR = 76;

    @Deprecated
    int NEGATIVE_SCREEN_HISTORY = 322;

    int MY_MEDAL_LIST = 104;
    int VOTE_NORMAL = 67;
    int VOTE_PK = 68;
    int VOTE_V2 = 105;

    // 关注频道
    int FOCUS_CHANNEL_MODULE = 80;

    /**
     * This 9006 entry belongs to the 9000-and-up detail-page values described further down, but it
     * is placed away from that group.
     */
    int NEWS_DETAIL_WELFARE_ENTRANCE = 9006;


    int VIDEO_V8_DETAIL = 47;
    int VIDEO_CHANNEL_V8 = 48;
    int VERTICAL_VIDEO_TEST_A = 113;
    int WEB_CELL = 108;
    // 短视频、短视频专题cellType
    int TL_VERTICAL_VIDEO = 33;

    int VIDEO_DETAIL_BIG_VIDEO_IMAGE = 1022;
    int VIDEO_DETAIL_ITEM = 400;
    int VIDEO_DETAIL_SINGLE_IMAGE = 153;
    int LONG_VIDEO_DESC_CELL = 176;
    int LONG_VIDEO_RECOMMEND_CELL = 177;
    int MODULE_TITLE_CELL = 178;
    int LONG_VIDEO_TV_SERIES_CELL = 174;
    int LONG_VIDEO_PROGRAM_CELL = 175;
    int LOCAL_HOT_LIST_CELL = 170;

    int HIPPY_LOCAL_HOT_LIST_CELL = 184;
    int HIPPY_LOCAL_CELL = 169;


    int SPECIAL_COLUMN = 431;
    int LONG_VIDEO_TOP_ENTRANCE = 390;
    int LONG_VIDEO_CONTENT_CELL = 391;

    int LONG_VIDEO_VIP_ENTRANCE = 393;
    int LONG_VIDEO_GUIDE = 395;

    @Deprecated
    int HOT_STAR_RANK = 163;
    @Deprecated
    int RECOMMEND_SEARCH_WORDS = 162;
    int SEARCH_HOT_WORD = 126;
    int SEARCH_HOT_WORD_IMAGE = 143;
    int SEARCH_HOT_DETAIL_HOT_LIST = 142;
    int OM_NORMAL_COLLECTION = 157;
    int OM_VIDEO_COLLECTION = 158;
    int OM_MINI_VIDEO_COLLECTION = 159;
    int OM_AGGREGATION = 28;


    int PRO_NEWS_PREFERENCE = 2004;
    int PRO_PICK_NEWS = 2001;
    int PRO_VIEW_POINT = 2002;
    int PRO_VIEW_POINT_DETAIL = 2007;
    int PRO_VANGUARD_RECOMMEND = 2003;
    /**
     * 10001 is much larger than the other PRO_ codes, which lie between 2001 and 2007, so one
     * small range cannot cover the whole group.
     */
    int PRO_MODE_SWITCH_TOP_ITEM = 10001;

    int SPECIAL_MODULE = 14;

    int HOT_TRACK_EVENT_MODULE = 15;
    int DETAIL_CHANNEL_GUIDE_BAR = 155;

    int SINGLE_VIDEO_DETAIL = 307;
    int DUJIA_BIG_VIDEO_CELL = 326;
    int CELL_POST_CELL_FOR_VERTICAL = 330;
    int NEWS_DETAIL_BIG_V_EXPAND = 9108;

    @Deprecated
    int SEARCH_TOPIC_DETAIL = 1002;
    int SEARCH_TOPIC = 1001;
    int HOT_24_HOUR_TOPIC = 172;
    int EVENT_VIDEO = 502;
    int HOT_SELECTION_WIDGET_ADD_TIP = 10102;

    int SEARCH_HOT_WORD_FOR_DETAIL = 306;
    int SEARCH_HOT_EMOJI_FOR_DETAIL = 308;
    int SQUARE_HOT_CHAT_FOR_DETAIL = 305;
    /**
     * 单图和2图样式
     */
    int SINGLE_IMAGE_SHORT = 200;
    /**
     *  文字list文字不折行样式
     */
    int TEXT_ONLY_SHORT = 201;

    @Deprecated
    int TAG_MORNING_POST_DETAIL_CUSTOM = 507;

    int COMMENT_GUEST = 57;
    int HOT_COMMENT_RANKING = 84;
    int TAG_724_IMAGE_CELL = 433;
    int TAG_724_TEXT_CELL = 432;

    int NEWS_HOT_LIST_MODULE = 137;
    int HOT_VIDEO_DUJIA_V2 = 324;
    int NEWS_HOT_LIST_INTERACTIVE_MODULE = 160;
    int NEWS_DETAIL_INTERACTIVE_MODULE = 167;

    int HOT_TRACE = 94;
    int RELATED_PEOPLE_CELL = 1010;
    int RELATED_PEOPLE_MODULE = 1011;

    int VERTICAL_CELL_SCROLL_BUTTONS = 490;
    int VERTICAL_CELL_MULTILINE_BUTTONS = 491;
    int VERTICAL_CELL_CARD_BUTTONS = 492;

    int FINANCE_STOCK_BANNER = 493;

    int TAG_724_BREAKING_NEWS_V2 = 494;
    int TAG_CARD_CELL = 407;
    int TAG_VERTICAL_MODULE = 405;

    int QA_LIST_CELL = 710;
    int LIVE_CARD_724 = 711;
    int HIPPY_724_HOT_LIST_A = 703;
    int HIPPY_724_HOT_LIST_B = 704;
    int HIPPY_724_HOT_LIST_C = 705;
    int TAG_724_MODULE = 449;
    int TAG_724_MODULE_V2 = 479;
    int TAG_724_VIDEO_CELL = 434;
    int TAG_724_VIDEO_TIMELINE_V2 = 707;
    int TAG_724_TEXT_TIMELINE_V2 = 708;
    int TAG_724_TIMELINE_MORE = 709;
    int TAG_724_BREAKING_NEWS = 532;
    int TAG_724_MORNING_POST = 456;
    int CHANNEL_724_MORNING_POST = 462;
    int TAG_MORNING_POST_VIDEO_CELL = 470;
    int TAG_MORNING_POST_TEXT_CELL = 472;
    int TAG_MORNING_POST_IMAGE_CELL = 471;

    int DISCUSS_DETAIL_TOPIC = 437;
    int SPECIAL_VERTICAL_GRID_VIEW = 109;

    /**
     * 新闻详情页系列模板（9000 ～ ）
     */
    int NEWS_DETAIL_SPECIAL_ENTRY_SINGLE_LINE = 9001;
    /**
     * This block covers 9001 to 9108. Later detail entries, 9109 to 9115 and 9201 to 9205, are
     * defined further down instead of here.
     */
    int NEWS_DETAIL_SPECIAL_ENTRY_DOUBLE_LINE = 9002;
    int NEWS_DETAIL_NORMAL_ARTICLE_END_ENTRANCE = 9003;
    int NEWS_DETAIL_NO_CP_VIP_END_ENTRANCE = 9004;
    int CELL_WEATHER = 9005;
    int NEWS_DETAIL_EVENT_ENTRY_BOTTOM_WITH_NODE = 9101;
    int NEWS_DETAIL_EVENT_ENTRY_BOTTOM_WITHOUT_NODE = 9102;
    int NEWS_DETAIL_EVENT_ENTRY_TOP = 9103;
    int NEWS_DETAIL_EVENT_ARTICLE_ENTRY = 9104;
    int NEWS_DETAIL_EVENT_ARTICLE_ENTRY_TWO = 9105;
    int NEWS_DETAIL_TOPIC_ENTRY_BOTTOM = 9106;
    int NEWS_DETAIL_TAG_BAR = 9107;
    int VIDEO_HISTORY_MODULE = 414;
    int RECENT_READ_TAGS = 1036;
    int FOLLOWING_TAGS_MODULE = 442;
    int FOLLOWING_TAGS_MODULE_TITLE = 443;
    int FOLLOWING_TAGS_MODULE_ITEM = 444;
    int FOLLOWING_TAGS_MODULE_LOAD_MORE = 1035;
    int VERTICAL_TAG_NO_FOCUS_CELL = 543;
    int VERTICAL_TAG_FOCUS_CELL = 544;
    int TAG_CONTENT_COLLECTION_EXPAND = 561;
    int TAG_MY_FOLLOW = 562;
    int TAG_NEWS_MODULE = 408;
    int LIVE_PLAYBACK_EPISODE_TITLE = 1039;
    int LIVE_PLAYBACK_EPISODE_MODULE = 1040;
    int LIVE_PLAYBACK_HIGHLIGHT_TITLE = 1041;
    int LIVE_PLAYBACK_HIGHLIGHT_CELL = 1042;
    int IP_VIDEO_SUBSCRIBE_CELL = 1043;
    int IP_CHANNEL_BIG_VIDEO = 1023;


    // 直播item样式，用于tag分发
    int NEW_LIVE_PREVIEW = 206;
    int NEW_LIVE_RECOMMEND = 205;
    int NEW_LIVE = 203;

    int TOFU_BLOCK_CELL = 204;

    int DESCRIPTION = 1004;
    int DEBUG_SECTION = 999;
    int HOT_SPOT_SHORT_WITH_BOTTOM = 116;
    int DIVIDER_WITH_TEXT = 115;

    int SCROLL_BUTTON_CELL = 197;
    int TAG_MODULE_SINGLE_ROW = 422;
    int TAG_MODULE_DOUBLE_ROW = 423;

    /**
     * 收藏列表展开模式
     */
    int MODULE_TOOLS_COLLECTION_EXPAND = 551;
    /**
     * 收藏列表收起模式
     */
    int MODULE_TOOLS_COLLECTION_COLLAPSE = 552;

    int HOR_TIMELINE_MODULE= 313;
    int TAG_HOME_TEAM_MODULE_CELL = 426;

    /**
     * 新闻列表系列模板
     */
    // 大图新闻
    int CELL_NEWS_LIST_ITEM_BIG_IMAGE_V5 = 572;

    /**
     * 个人用户中心, 包括BigV
     */
    int CELL_USER_SPACE_HEADER = 575;

    /**
     *  详情页下相关新闻推荐
     */
    int CELL_RELATE_EVENT = 319;

    int CELL_LIVE_SCROLL_MODULE = 512;
    int CELL_GOOD_MORNING_AUDIO_FIRST_SCREEN = 513;
    int CELL_TOP_CP_LIST = 520;
    int CELL_CP_LIST = 518;
    int CELL_SEE_MORE_GUIDE_BAR = 535;
    int CELL_MORNING_POST_RECOMMEND_CELL = 521;
    int CELL_DOUBLE_ROW_CELL_WITH_TAG_HEADER = 522;
    int ILIVE_AUDIENCE_CELL = 523;
    // 自媒体发稿卡片
    int UGC_DC_CARD = 517;
    int CELL_CP_TRIPLE_IMAGE_MODULE = 505;
    int NEWS_LIST_TAG_MODULE_V3 = 510;
    int EVENT_IP_VIDEO_SUBSCRIBE_CELL = 625;

    /**
     * 新栏目入口
     */
    int CELL_COLUMN_BANNER = 2022;
    int CELL_COLUMN_BANNER_ITEM = 2023;

    /**
     * 新栏目
     */
    int CELL_COLUMN_LIST_ITEM_CELL = 481;
    int CELL_COLUMN = 2024;
    int CELL_COLUMN_ABSTRACT_CELL = 90093;

    int LEFT_SINGLE_IMAGE = 123;
    int LEFT_SINGLE_IMAGE_PRO = 129;

    @Deprecated
    int FOUR_TAG_MODULE = 312;
    @Deprecated
    int BOUTIQUE = 10;

    /**
     * 频道推荐模块固定类型
     */
    int CELL_CHANNEL_RECOMMEND = 9109;

    /**
     * Five- and six-digit codes such as 99001 and 900003 still fit easily in the int range, so no
     * code here needs a wider type.
     */
    int EVENT_NET_DISCUSSION_NO_COMMENT_PLACEHOLDER = 99001;


    /**
     * 热点页 多tab下事件事件头部
     */
    int EVENT_HEADER_IN_HOT_SPOT_TAB = 900003;

    int CELL_CP_VIDEO_COLLECTION = 267;
    int SIMPLE_CELL_AI_GC = 901;
    int SIMPLE_CELL_SIMPLE_QA = 600;
    int CELL_QA_NO_IMG = 595;
    int CELL_QA_USER_CENTER = 596;
    int CELL_QA_MULTI_IMG = 598;
    int CELL_QA_SINGLE_IMG = 597;

    // 问答列表
    int CELL_QUESTION = 2011;
    // 问答吧
    int CELL_QA_BAR = 2010;

    int RELATED_RECOMMEND_HALF_PAGE_CELL = 9114;
    int RELATED_RECOMMEND_HALF_PAGE_CELL_VERTICAL = 9115;

    int RELATED_VIDEO_HALF_PAGE_CELL = 9110;

    int RANKING_VIDEO_HALF_PAGE_CELL = 9111;
    int COLUMN_VIDEO_HALF_PAGE_CELL = 9113;

    int CELL_HOT_SPOT_SUBSCRIBE = 354;
    int CELL_EXPANSION = 424;

    int CELL_QA_CHANNEL_HOT_QUESTION = 599;
    int CELL_RELATE_EVENT_BODY = 9202;
    int CELL_MINE_QUESTION = 616;
    int CELL_STAFF_PICK_SINGLE_IMAGE = 607;
    int CELL_STAFF_PICK_QA_SINGLE_IMAGE = 608;
    int QA_DETAIL_CELL = 592;
    int AUDIO_ALBUM_LSIT_HORIZON = 1100;
    int AUDIO_ALBUM_LIST_VERTICAL = 1101;
    int AUDIO_ALBUM_RANK_LIST = 1103;
    int AUDIO_ALBUM_RANK_SOLE = 1104;

    // 频道推荐卡片
    int CELL_CHANNEL724_TAG_RECOMMEND = 475;
    int CELL_QA = 609;
    int CELL_QA_IP_DETAIL = 610;
    int CELL_QUESTION_AND_ANSWER = 583;
    int CELL_ANSWER = 584;

    int RELATE_ARTICLE_FOR_EVENT_DETAIL = 10049;

    int CELL_SKIN_HIGHER = 900;
    int TOPIC_WEATHER = 722;

    int EVENT_HEADER_WITH_MARQUEE = 720;

    int ABSTRACT_ONLY = 130;
    int ATTENTION_COLD_START_GRID = 150;
    int BIG_IMAGE_WITH_ABSTRACT = 181;
    int BIG_V_WEIBO_PIC = 457;
    int BIG_V_WEIBO_VIDEO = 458;
    int BRIEF_BIG_VIDEO = 440;
    int BRIEF_SMALL_VIDEO = 441;
    int CARD_CONTAINER_CELL = 421;
    int CELL_724_SECTION = 2020;
    int CELL_724_SURVEY_BANNER = 1038;
    int CELL_CAR_BIG_CARD = 807;
    int CELL_CAR_LEFT_IMAGE_RIGHT_PIC = 806;
    /**
     * 80611 is far from the other car codes, 806 and 807, so a check for car cells must list it
     * separately.
     */
    int CELL_CAR_PLAY_ALL = 80611;
    int CELL_CHUPIN_CHANNEL_CHOICE = 473;
    int CELL_CHUPIN_FOCUS_USER_CELL = 474;
    int CELL_COMMON_NAP = 726;
    int CELL_DOUBLE_ROW_VERTICAL_VIDEO = 536;
    int CELL_DUJIA_HOT_PLAY_SUB_CELL = 1037;
    int CELL_EVENT_CARD_V3 = 581;
    int CELL_EVENT_COMMENT = 580;
    int CELL_EVENT_IP_HEADER = 590;
    int CELL_EVENT_IP_SLIDE_MODULE = 591;
    /**
     * Its value, 630, is also assigned to RADIO_LIKE_CELL_SUB_LIVE_BROADCAST_ITEM below. An
     * equality test against either constant accepts items of both, and a switch cannot list both
     * as cases, because duplicate case labels do not compile.
     */
    int CELL_FOLLOWED_VERTICAL_VIDEO_HOR_MODULE = 630;
    int CELL_HOT_SPOT_EDITOR_PICK_CELL = 594;
    int CELL_HOT_SPOT_MODE_SWITCH = 593;
    int CELL_HOT_SPOT_SKIP_TIP = 2100;
    int CELL_LAST_READ_POS_CLICK_RESET = 90000;
    int CELL_MORE_CONTENT_GUIDE_BAR = 504;
    int CELL_MORNING_POSTER_FOOTER = 9201;
    int CELL_NEWS_ALBUM_TAG = 541;
    int CELL_NEWS_LIST24_HOUR_TEMPLATE = 602;
    int CELL_NEWS_LIST_ITEM_BIG_IMAGE_FOLD_CARD = 540;
    int CELL_NEWS_RELATE_QUICK_QA = 614;
    int CELL_NO_MORE_EDITOR_RECOMMEND_CONTENT = 605;
    int CELL_PRAYER_BOARD = 723;
    int CELL_QA_CHANNEL_BIG_CARD = 800;
    int CELL_QA_CHANNEL_DETAIL_HOT_QUESTION_COLLAPSE = 80000;
    int CELL_QA_CHANNEL_HOT_QUESTION_MODULE = 1200;
    int CELL_QA_CHANNEL_INVITE_ANSWER = 603;
    int CELL_QA_CHANNEL_INVITE_ANSWER_ENTRY = 802;
    int CELL_QA_CHANNEL_INVITE_ANSWER_MODULE = 1201;
    int CELL_QA_CHANNEL_NEW_HOT_QUESTION = 801;
    int CELL_QA_EVENT_HEADER_MAIN_NO_PIC = 619;
    int CELL_QA_EVENT_HEADER_MAIN_PIC = 618;
    int CELL_QA_EVENT_HEADER_RECOMMEND = 620;
    int CELL_QA_EVENT_HEADER_RECOMMEND_CELL = 622;
    int CELL_QA_EVENT_HEADER_TEACHER_ASK = 621;
    int CELL_QA_EVENT_HEADER_TEACHER_INNER_CELL = 623;
    int CELL_QA_EVENT_LIST = 617;
    int CELL_QA_FEED_NO_IMG_EXP = 604;
    int CELL_SKIN_BIG_CARD_MODULE = 588;
    int CELL_STAFF_PICK_THEME_CARD_MODULE = 612;
    int CELL_TECH_CALENDAR = 803;
    int CELL_TECH_CALENDAR_MARQUEE = 804;
    int CELL_TECH_CALENDAR_TEXT = 805;
    int CELL_UGC_QUESTION_LIST = 615;
    int CHANNEL_1068_MODULE = 69;
    int CHANNEL_1068_TWO_SUB_VIEW = 1000;
    int DANMU_CELL = 425;
    int DISC_SINGLE_ROW_MODULE = 447;
    int DISC_SINGLE_ROW_VIDEO = 448;
    int EMPTY_PAGE = 1006;
    int EVENT_BANNER = 501;
    int EVENT_EXTRA_VIEW = 721;
    int EVENT_HEADER_WITH_IMG_ABSTRACT = 586;
    int EVENT_HEADER_WITH_IMG_MIAODONG = 587;
    int EXPANDABLE_ABSTRACT_CELL = 506;
    int FEED_BACK_DIRECTLY_CHOOSE = 353;
    int FEED_BACK_FIVE_STAR = 350;
    int FEED_BACK_SATISFY = 352;
    int FEED_BACK_TEN_CENT = 351;
    int GIF_PIC_CELL = 420;
    int GRAY_BAR_MESSAGE = 151;
    int HEADER_BAR_MESSAGE = 152;
    int HIPPY_CELL_DONG_AO_VIDEO = 537;
    int HIPPY_HOT_LIST = 187;
    int HORIZONTAL_SLIDE_MODULE_WITH_TOP_IMG = 589;
    int HOT_SPOT_V6 = 31;
    int IP_VIDEO_RECOMMEND_CELL = 582;
    int LONG_PIC_CELL = 419;
    int LONG_PIC_SINGLE_CELL = 454;
    int LONG_VIDEO_DOUBLE_COLUMN_SUB_CELL = 392;
    int LONG_VIDEO_DOUBLE_ITEM = 179;
    int LONG_VIDEO_LIST_ITEM = 180;
    int LOTTIE_VOTE_CELL = 413;
    int MID_ARTICLE_EMBED_LONG_VIDEO_ENTRANCE = 10061;
    int MIXED_TOP_CELL = 406;
    int MODULE_TOOLS_COLLECTION_COLLAPSE_ITEM = 10104;
    /**
     * The expand and collapse item codes, 10103 and 10104, bear no numeric link to their modules
     * MODULE_TOOLS_COLLECTION_EXPAND at 551 and MODULE_TOOLS_COLLECTION_COLLAPSE at 552.
     */
    int MODULE_TOOLS_COLLECTION_EXPAND_ITEM = 10103;
    int MORNING_POST_CELL = 626;
    int MORNING_POST_CELL_SUB_ITEM = 627;
    int MULTI_IMAGE_LOWER = 304;
    int NEWS_DETAIL_TEXT_SUFFIX_CELL = 9112;
    int NEWS_DETAIL_VIEWPOINT_PUB_ENTRY = 10101;
    int NEWS_HOT_LIST_REAL_MODULE = 166;
    int ONLY_TEXT_CELL = 168;
    int QA_DETAIL_ARTICLE_END_ZAN_AND_ANSWER_ENTRY = 900002;
    int QA_DETAIL_COMMENT_HEADER_CELL = 900001;
    int QA_DETAIL_RELATE_ARTICLE_BOTTOM = 90092;
    int QA_DETAIL_RELATE_ARTICLE_TOP = 90091;
    int RADIO_LIKE_CELL_NEWS_ITEM = 632;
    int RADIO_LIKE_CELL_PLAYER_RECOMMEND = 633;
    /**
     * This shares 630 with CELL_FOLLOWED_VERTICAL_VIDEO_HOR_MODULE above, so comparing a show type
     * with this constant cannot tell the two apart.
     */
    int RADIO_LIKE_CELL_SUB_LIVE_BROADCAST_ITEM = 630;
    int RADIO_LIKE_CELL_SUB_MORNING_ITEM = 629;
    int RADIO_LIKE_CELL_TITLE_CHANNEL = 634;
    int RADIO_LIKE_CELL_TODAY_RECOMMEND = 631;
    int RADIO_LIKE_CELL_TOP_GENERAL_ITEM = 628;
    int SINGLE_IMAGE_MIDDLE = 301;
    int SINGLE_IMAGE_SMALL = 302;
    int SINGLE_TIMELINE_FOR_EVENT_COUNT = 10051;
    int SINGLE_TIMELINE_FOR_EVENT_DETAIL = 10050;
    int SING_IMAGE_FOCUS = 71;
    int STAFF_PICK_BIG_CELL = 606;
    int TAG_PACK_RECOMMEND = 511;
    int TAG_RECOMMEND_CELL = 452;
    int TEXT_ONELINE = 303;
    int THING_BACKGROUND_TITLE_AND_TEXT = 9203;
    int THING_HEADER_IMG = 9204;
    int THING_RELATED_CELL = 451;
    int THING_TITLE_AND_TEXT_MIAODONG = 503;
    int THING_VERIFIER_BLANK_CARD = 450;
    int THING_VERIFIER_CARD = 445;
    int TITLE_ABSTRACT_AND_TAG = 9205;
    int TITLE_AND_ABSTRACT = 127;
    int TITLE_AND_ABSTRACT_V2 = 182;
    int TITLE_AND_CONTENT = 531;
    int TITLE_WITH_ITEMS_CELL = 418;
    int VIDEO_HISTORY_CELL = 417;
    int WEIBO_BIG_IMAGE = 533;

    /**
     * 按showType判断模板类型，可被热修复重定向
     */
    class ShowTypeCheck {
        /**
         * Returns true only for 31, the value of HOT_SPOT_V6, unless a redirector exists for index
         * 2. For example, 31 gives true and 32 gives false.
         */
        public static boolean isHotSpotV6(int showType) {
            // The lookup is repeated on every call and nothing is cached here. The id 35455 is the
            // same in every predicate of this class, and the short index picks the method.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35455, (short) 2);
            boolean result = false;
            // When a redirector is present, the literal comparison below is skipped entirely, so
            // the redirector alone decides the answer.
            if (redirector != null) {
                // The index passed to redirect must equal the one used for the lookup. The
                // argument is boxed into a one-element array, and the cast unboxes the result, so
                // a null return would throw NullPointerException.
                return (Boolean) redirector.redirect((short) 2, new Object[]{Integer.valueOf(showType)});
            }
            // result is never changed from false, so this expression equals showType == 31.
            return showType == 31 ? true : result;
        }

        /**
         * Same pattern with index 4 and literal 24, the value of CHANNEL_CHOICE_V1.
         * isChannelChoiceV1(24) is true, and any other value is false when no redirector exists.
         */
        public static boolean isChannelChoiceV1(int showType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35455, (short) 4);
            boolean result = false;
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, new Object[]{Integer.valueOf(showType)});
            }
            // The literal is written out instead of the constant, so changing CHANNEL_CHOICE_V1
            // would leave this check still testing 24.
            return showType == 24 ? true : result;
        }

        /**
         * Index 9 with literal 391, equal to LONG_VIDEO_CONTENT_CELL. Neighbouring long-video
         * codes such as 390 or 393 return false.
         */
        public static boolean isLongVideoContentCell(int showType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35455, (short) 9);
            boolean result = false;
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 9, new Object[]{Integer.valueOf(showType)});
            }
            return showType == 391 ? true : result;
        }

        /**
         * Index 6 with literal 180, equal to LONG_VIDEO_LIST_ITEM. The sibling code 179 is tested
         * by isLongVideoDoubleItem instead, and neither predicate accepts the other's code.
         */
        public static boolean isLongVideoListItem(int showType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35455, (short) 6);
            boolean result = false;
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 6, new Object[]{Integer.valueOf(showType)});
            }
            return showType == 180 ? true : result;
        }

        /**
         * Index 7 with literal 179, equal to LONG_VIDEO_DOUBLE_ITEM. 392,
         * LONG_VIDEO_DOUBLE_COLUMN_SUB_CELL, gives false here.
         */
        public static boolean isLongVideoDoubleItem(int showType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35455, (short) 7);
            boolean result = false;
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 7, new Object[]{Integer.valueOf(showType)});
            }
            return showType == 179 ? true : result;
        }

        /**
         * Index 5 with literal 73, equal to ORIGINAL_CHOICE_VB. Any other code is false when no
         * redirector exists.
         */
        public static boolean isOriginalChoiceVb(int showType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35455, (short) 5);
            boolean result = false;
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 5, new Object[]{Integer.valueOf(showType)});
            }
            return showType == 73 ? true : result;
        }

        /**
         * Index 3. This is the only predicate in the class that accepts two codes.
         */
        public static boolean isTechCalendar(int showType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35455, (short) 3);
            boolean result = false;
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, new Object[]{Integer.valueOf(showType)});
            }
            // Accepts 803 (CELL_TECH_CALENDAR) and 804 (CELL_TECH_CALENDAR_MARQUEE). 805,
            // CELL_TECH_CALENDAR_TEXT, returns false, so text cells do not count unless a
            // redirector decides otherwise.
            return showType == 803 || showType == 804 ? true : result;
        }
    }
}
