/*
 * Declares string codes for the context in which content appears, such as related lists, topic
 * pages, personal pages and detail-page slots. SOURCE retention drops the annotation at compile
 * time, so it only marks String parameters or fields for source-level checks. The fields are
 * constant variables, so their literals are inlined into the code that uses them, and a changed
 * value takes effect there only after that code is recompiled.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContextType {
    String NONE = "";

    /**
     * Several fields below have names that differ from their literals, so anything comparing or
     * storing these values sees the literal, not the field name.
     */
    String channelortag = "channelortag";
    String articleTopic = "articleTopic";
    String newsWeibo = "newsWeibo";
    String authorname = "authorname";
    String origtitle = "origtitle";
    String weibopart = "weibopart";

    String tui = "tui";
    String hot_topic = "hot_topic";
    String top_rec_news = "top_rec_news";
    String hot_comment_ranking_cell = "hot_comment_ranking_cell";

    String mediarss = "mediarss";

    String relate_live = "relate_live";
    String extendList = "extendList";
    String modules = "modules";
    String pickUserList = "pickUserList";


    String normalList = "normalList";

    String relate_news = "relate_news";
    String relate_item = "relate_item";
    String relate_item_insert = "relate_item_insert";//插入的相关文章
    String relate_video = "relate_video";
    String relate_album = "relate_album";

    String relate_topic = "relate_topic";
    String relatedSpecial = "relatedSpecial";
    String specialPopup = "specialPopup";

    String mySpecial = "mySpecial";
    String parentSpecial = "parentSpecial";

    String tag_search = "tag_search";

    String tag_history = "tag_history";
    String tag_sort = "tag_sort";
    String tag_custom = "tag_custom";
    String relate_ad = "relate_ad";

    String hotnews = "hotnews";

    //相关搜索
    String relate_search = "relate_search";

    /**
     * The literals are hot_pointview and new_pointview; the PRO_POINT_ prefix does not appear in
     * them.
     */
    String PRO_POINT_HOT = "hot_pointview";
    String PRO_POINT_NEW = "new_pointview";

    String relate_event_panel = "relate_event_panel";
    String debug_relate = "debug_relate";
    String debug_reason = "debug_reason";
    /**
     * The name is camelCase but the literal is snake_case: topic_recommend.
     */
    String topicRecommend = "topic_recommend";
    @Deprecated
    String topicMapList = "topicMapList";
    String topicModule = "topicModule";//专题关联模块
    String bigv_opinion = "bigv_opinion";

    String copyright = "copyright";


    /**
     * These literals are just bottom and top, so by value alone they cannot be told apart from any
     * other bottom or top string.
     */
    String search_cp_aggregation_bottom = "bottom";
    String search_cp_aggregation_top = "top";

    //榜单详情
    String searchtag_billboard = "searchtag_billboard";
    String search_must_read = "search_must_read";

    /**
     * 以下热点部分
     */
    String detail_hot_event_entry = "hotEventEntry";    //热点事件入口
    /**
     * The literals are camelCase (topHotEventEntry, hotSpotTraceEntry) even though the field names
     * are snake_case.
     */
    String detail_top_hot_event_entry = "topHotEventEntry"; //顶部热点事件入口
    String detail_trace_entry = "hotSpotTraceEntry";  //热点追踪入口
    String relateHotSpotTrace = "relateHotSpotTrace";

    String mix_relate_news = "mix_relate_news";

    String share_module = "share_module";

    String thing_timeline = "thing_timeline";

    String newscreate = "newscreate";

    /**
     * 微博点赞列表
     */
    String PAGE_WEIBO_THUMBUP_LIST = "weibo_thumbup_list";

    String openApp = "openApp";
    String detailVideoAlbum = "detailVideoAlbum";
    String FOCUS_TOPIC = "focusTopic";

    String article_video = "article_video";

    /**
     * 我的
     */
    String PAGE_MY_QA = "my_qa";
    String PAGE_MY_SHORTVIDEO = "my_short_video";
    String PAGE_MY_COMMENT = "my_comment";
    /**
     * PAGE_MY_WEIBO alone in its group carries a _page suffix: my_weibo_page.
     */
    String PAGE_MY_WEIBO = "my_weibo_page";
    /**
     * 客态
     */
    String PAGE_GUEST_QA = "guest_qa";
    /**
     * PAGE_GUEST_SHORTVIDEO holds guest_video, whereas PAGE_MY_SHORTVIDEO holds my_short_video, so
     * the two short-video literals differ in shape as well as prefix.
     */
    String PAGE_GUEST_SHORTVIDEO = "guest_video";
    String PAGE_GUEST_COMMENT = "guest_comment";
    String PAGE_GUEST_WEIBO = "guest_weibo";
    String PAGE_GUEST_PICK = "guest_pick";
    /**
     * 媒体号
     */
    String PAGE_CP_NEWS = "om_article";
    /**
     * The PAGE_CP_ group maps to om_ literals; for example, PAGE_CP_QA is om_qa.
     */
    String PAGE_CP_QA = "om_qa";
    String PAGE_CP_SHORTVIDEO = "om_video";
    String PAGE_CP_WEIBO = "om_weibo";
    String PAGE_MY_HOT_PUSH = "master_diffused";

    String qa_list = "qa_list";

    String video_comment = "video_comment";
    String video_video = "video_video";
    String another_video = "anotherVideo";

    String pagebottom = "pagebottom";

    //专题页
    String PAGE_TOPIC_INTRO = "topic_intro";
    String PAGE_TOPIC_KEYWORD = "topic_keyword";
    String PAGE_TOPIC_MIX_TAB = "topic_mixed";
    String PAGE_TOPIC_NEWS = "topic_news";
    String PAGE_TOPIC_NEWS_NEWS = "topic_news_news";
    String PAGE_TOPIC_NEWS_VIDEO = "topic_news_video";
    String PAGE_TOPIC_SELECT = "topic_select";
    /**
     * In this topic group the name and the literal part ways twice: STAR_CONTRIB is topic_fans,
     * and PAGE_TOPIC_WEIBO is topic_square.
     */
    String PAGE_TOPIC_STAR_CONTRIB = "topic_fans";
    String PAGE_TOPIC_V8_HOT = "v8_hot";
    String PAGE_TOPIC_V8_LAST = "v8_last";
    String PAGE_TOPIC_VIDEO = "topic_video";
    String PAGE_TOPIC_WEIBO = "topic_square";
    String PAGE_TOPIC_WELFARE = "topic_welfare";

    String album_audio = "album_audio";

    String moreSpecial = "moreSpecial";

    //视频专辑页 今日热点
    String PAGE_VIDEO_ALBUM_TODAY_HOT = "todayHotNews";
    String pastContent = "pastContent";

    //微博详情页tab
    String PAGE_WEIBO_DETAIL_REPOST = "weibo_detail_repost";    // 转发
    String PAGE_WEIBO_DETAIL_TUI = "weibo_detail_tui";        // 推
    String PAGE_WEIBO_DETAIL_COMMENT = "weibo_detail_comment";    // 评论
    String weibo_detail_forward = "weibo_detail_forward";       // 转发微博详情
    /**
     * detail_tui_list holds detail_weibo, while DETAIL_WEIBO further down holds cmtFlowNewsList,
     * so match these by value, not by name.
     */
    String detail_tui_list = "detail_weibo";

    //个人页
    String guest_all = "guest_all";
    String om_all = "om_all";

    //关注及粉丝列表
    String myfans = "myfans";
    String myfollow = "myfollow";
    String hisfans = "hisfans";
    String hisfollow = "hisfollow";

    String detail_sport_entry = "sportEntry";//体育入口

    String article_end = "article_end";

    String FOCUS_GUIDE_LAYOUT = "focusGuideLayer";//推荐关注浮层
    String detail_special_entry = "speicalEntry";//专题入口

    //详情页新闻流
    String DETAIL_TOPIC_BAR1 = "topFlowNewsList";
    String DETAIL_TOPIC_BAR2 = "midFlowNewsList";
    String DETAIL_TOPIC_BAR2_AFTER_H5 = "midFlowNewsListAfterH5";
    String DETAIL_WEIBO = "cmtFlowNewsList";

    String PAGE_724_AUDIO = "724_audio";
    String PAGE_TINGTING = "tingting";
    String PAGE_SEARCH_MY_FOCUS = "search_my_focus";
    String PAGE_SEARCH_TOPIC_CATEGORY = "search_topic_category";
    String PAGE_TAG_NEWS = "tag_news";

    String articleStartWeibo = "articleStartWeibo";
    String comment = "comment";
    String commentcell = "commentcell";
    String topComments = "topComments";
    String interestAlbum1 = "interestAlbum1";
    String interestAlbum2 = "interestAlbum2";
    String interestAlbum3 = "interestAlbum3";
    String live_synthesis = "live_synthesis";
    /**
     * masterUserPrefix is the only value here that ends in an underscore.
     */
    String masterUserPrefix = "mine_";
    String news_detail_page = "news_detail_page";
    String news_pick = "news_pick";
    /**
     * The literal is push_zhuanti, not pushSpecial.
     */
    String pushSpecial = "push_zhuanti";

}
