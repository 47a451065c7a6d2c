/*
 * Groups the int and String codes that tell news items apart beyond their type: extension and card
 * kinds, source types, flags, cell and module identifiers, showType values, live states, open-from
 * sources and screen orientation. Every member is an implicitly public static final compile-time
 * constant, so its value is copied into each class that uses it. That class sees a changed value
 * only after it is recompiled. SOURCE retention strips this annotation from annotated code at
 * compilation.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 新闻item的extraType，当type字段不足以区别不同的类别时，可通过它来定制业务逻辑
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemExtraType {

    /**
     * 当前新闻的来源类型
     */
    String SUBTYPE_USER = "0";// 主题
    /**
     * Source types are Strings, so checks against them need equals rather than ==. TAG_TYPE below
     * holds the same digit as an int, which is a different value type.
     */
    String SUBTYPE_CP = "1";// 媒体号

    /**
     * 扩展类型type.
     */
    int TOPIC_TYPE = 0;// 主题
    int TAG_TYPE = 1;// tag号
    int CP_TYPE = 2;// CP号
    /**
     * Card kinds reuse the numbers of the extension types above: ITEM_CARD_CP_TYPE equals
     * TOPIC_TYPE (0) and ITEM_CARD_NORMAL_TYPE equals TAG_TYPE (1). A bare int therefore does not
     * say which set it belongs to, and one switch cannot hold both as case labels.
     */
    int ITEM_CARD_CP_TYPE = 0;// CP卡片
    int ITEM_CARD_NORMAL_TYPE = 1;// 普通卡片

    /**
     * Continues the extension-type numbering after CP_TYPE (2), followed by USER_TYPE 4 and
     * RECOMMEND_TOPIC_TYPE 5. A new extension type stays distinct only with a number outside 0 to
     * 5.
     */
    int ITEM_TYPE = 3;

    int USER_TYPE = 4;// 用户

    /**
     * 话题扩展类型type.
     */
    int RECOMMEND_TOPIC_TYPE = 5;//推荐话题

    /**
     * 原创 普通文章
     */
    String ITEM_FLAG_ORIGINAL = "16";

    /**
     * 直播实时赛事标记，与FLAG_CMS_ORIGINAL取值相同
     */
    String FLAG_LIVE_REALTIME_RACE = "17";
    /**
     * CMS原创标记
     */
    String FLAG_CMS_ORIGINAL = "17";
    /**
     * 独家新闻 icon
     */
    String FLAG_DUJIA = "1";
    String FLAG_ADVERT = "10";
    String FLAG_TUFA = "5";

    /**
     * 搜索当天热点条目
     */
    String search_daily_hot = "search_daily_hot";
    @Deprecated
    String hot_topic_square = "hot_topic_square";
    String search_daily_hot_topic_item = "search_daily_hot_topic_item";
    /**
     * The value is album_page_hint, so a text search for the constant's name will not find the
     * value itself.
     */
    String search_word_in_special_list = "album_page_hint";//搜索词在专辑列表里
    String search_module_scroll_hot_words = "search_module_scroll_hot_words";
    String search_module_zhihu = "search_module_zhihu";
    String search_relate_qa_cell = "search_relate_qa_cell";
    String search_relate_special_cell = "search_relate_special_cell";
    String search_relate_video_cell = "search_relate_video_cell";
    String search_weibo_multi_more = "search_weibo_multi_more";
    String search_media_more = "search_media_more";
    String search_relate_qa_more = "search_relate_qa_more";
    String search_relate_special_more = "search_relate_special_more";
    String search_relate_video_more = "search_relate_video_more";
    String search_insert_word_cell = "search_insert_word_cell";

    /**
     * 搜索相关推荐模块
     */
    String search_relate_module = "search_relate_module";

    /**
     * 搜索无结果模块
     */
    String search_no_result_module = "search_no_result_module";

    //    搜索结果页的模块类型
    String search_module_hint = "media_hint_cell";
    String search_module_wiki = "search_module_wiki";
    String search_weibo_module = "weibo_multi_cell";
    String search_weibo_module_chat_box_more = "search_weibo_more";
    String search_weibo_module_chat_box_title = "search_weibo_title";

    /**
     * 竖版 type
     */
    String verticalization_cell = "verticalization_cell";
    /**
     * 滚动热词的图标icon 类型
     */
    String search_scroll_word_icon_cell = "search_scroll_word_icon_cell";

    //cp相关类型
    String media_tag_cell = "media_tag_cell";
    String media_cp_cell = "media_cp_cell";
    String media_cp_card_cell = "media_cp_card_cell";
    String media_multi_cp_cell = "media_multi_cp_cell";
    String media_topic_cell = "media_topic_cell";
    /**
     * Same value as search_module_hint, so the two cannot be told apart at run time and cannot
     * both be case labels in one switch.
     */
    String media_hint_cell = "media_hint_cell";

    //搜索频道条目
    String search_channel_cell = "search_channel_cell";
    @Deprecated
    String little_hot_24hour_article_cell = "little_hot_24hour_article_cell";
    //24小时热点条目
    @Deprecated
    String hot_24hour_article_cell = "hot_24hour_article_cell";
    //24小时热点条目
    @Deprecated
    String new_hot_24hour_article_cell = "new_hot_24hour_article_cell";
    //普通文章条目
    @Deprecated
    String normal_article_cell = "normal_article_cell";
    // 问答条目
    @Deprecated
    String question_answer_cell = "question_answer_cell";
    // 单个回答条目
    @Deprecated
    String single_answer_cell = "single_answer_cell";
    // 列表页相关搜索词模块
    @Deprecated
    String tl_relate_search_words = "news_list_relate_search_words";
    // 赛事直播视频条目
    @Deprecated
    String nba_live_video_cell = "nba_live_video_cell";


    /**
     * showType 与服务器约定的 传送过来的 showType的固定值
     */
    String SHOWTYPE_DIVIDER = "news_top_div";//分隔线条目
    String SHOWTYPE_FOCUS = "focus";//焦点图
    String SHOWTYPE_RECOMMEND = "recommend";//推荐条目
    String SHOWTYPE_SPREADADS = "spreadads";//广点通广告
    String SHOWTYPE_VERTICAL_UNFOLD = "vertical_unfold";//竖版展开条目
    String SHOWTYPE_RECOMMENDHEAD = "recommendhead";//推荐顶端
    String SHOWTYPE_RECOMMENDDIV = "recommenddiv";//推荐分隔线条目

    //推荐模块类型
    String RECOMMEND_TYPE_LOC = "place";
    String RECOMMEND_TYPE_PUSH = "push";
    String RECOMMEND_TYPE_DIS = "discovery";
    String RECOMMEND_TYPE_HOT = "hot";
    /**
     * 关注流新增事件提示文案
     */
    String NEW_TOPIC_INFO = "新增%s%d个事件";

    //--------------------------视频直播相关定义----------------------------

    int LIVE_STARTED = 2;//直播已经开始
    int LIVE_ENDED = 3;//直播已结束
    /**
     * Declared last but numbered lowest: live states run 1 not started, 2 started, 3 ended. These
     * are the same numbers as ROSE_LIVE_*, which adds 4 for playback.
     */
    int LIVE_NOT_STARTED = 1;//未开始

    // Rose
    int ROSE_LIVE_NOT_STARTED = 1;//未开始
    int ROSE_LIVE_STARTED = 2;//直播已经开始
    int ROSE_LIVE_ENDED = 3;//直播已结束
    int ROSE_LIVE_PLAYBACK = 4;//回放

    /**
     * Video source types are Strings whose digits match ROSE_LIVE_STARTED and ROSE_LIVE_ENDED.
     * They never equal those ints and need equals for comparison.
     */
    String ROSE_VIDEOSROUCE_TYPE_LIVE = "2";//视频直播源实况
    String ROSE_VIDEOSROUCE_TYPE_PLAYBACK = "3";//视频直播源回放


    //--------------------------问答openFrom定义----------------------------
    String NEWS_QA_OPEN_FROM = "news_qa_open_from"; // 问答统计使用，上报openFrom

    String QA_OPEN_FROM_ANSWER_TITLE = "answer_title"; // 点击回答标题
    String QA_OPEN_FROM_LIST = "list"; // 列表
    String QA_OPEN_FROM_DETAIL_PAGE_MODULE = "detail_page_module"; // 点击新闻详情页的问答模块
    String QA_OPEN_FROM_RELATIVE_NEWS = "relative_news"; // 点击相关新闻
    String QA_OPEN_FROM_SPECIAL_LIST = "special_list"; // 专题问答列表

    // 横竖屏视频标记
    int SCREEN_TYPE_UNKNOWN = -1; // 未识别
    /**
     * Unknown is -1, so an int left at Java's default 0 means horizontal, not unknown.
     */
    int SCREEN_TYPE_HORIZONTAL = 0; // 横屏视频
    int SCREEN_TYPE_VERTICAL = 1; // 竖屏视频

}
