/*
 * Collects the request names and relative paths used by list and feed requests as String constants
 * on an annotation type. Fields of an @interface are implicitly public static final, so each value
 * is a compile-time constant inlined into every class that reads it, and changing one requires
 * those classes to be recompiled. Values come in two shapes: bare names such as getQQNewsListItems
 * and slash-separated paths such as news_feed/rank_list. getBlacklist and setBlacklist are the
 * only values that start with a slash.
 */
package com.tencent.news.api;

/**
 * 存放列表请求的url地址
 */
public @interface NewsListRequestUrl {
    /**
     * 列表请求的标记key
     */
    String key = "news_list_request_tag";

    /**
     * Bare values like this one are single names with no slash. String matching against them is
     * case-sensitive, so the spelling must stay exactly as written.
     */
    String getQQNewsIndexAndItems = "getQQNewsIndexAndItems";

    String getQQNewsListItems = "getQQNewsListItems";

    /**
     * 获取qq新闻的专题新闻
     */
    String getQQNewsSpecialListItems = "getQQNewsSpecialListItems";

    @Deprecated
    String getRecommendList = "getRecommendList";

    /**
     * 频道的未读推荐
     */
    String getQQNewsUnreadList = "getQQNewsUnreadList";

    /**
     * 发现频道中的未读推荐
     */
    String getQQNewsUnreadListDiscover = "getQQNewsUnreadListDiscover";

    /**
     * 获取qq新闻的24小时精华
     */
    String getTwentyFourHourNews = "getTwentyFourHourNews";

    String getV8List = "getV8List";

    String getSubNewsMixedList = "getSubNewsMixedList";

    /**
     * 获取广播专辑列表
     */
    String getAllRadioAlbumList = "getAllRadioAlbumList";

    /**
     * 获取电台列表
     */
    String getRadioIdList = "getRadioIdList";

    /**
     * 获取广播专辑列表
     */
    String getRadioAlbumListItems = "getRadioAlbumListItems";

    String getRecommendNextVote = "getRecommendNextVote";

    /**
     * The Java name uses Qq but the value keeps QQ, and string comparisons go by the value. The
     * same holds for the page-config entry below.
     */
    String getQqNewsMixedList = "getQQNewsMixedList";
    String getQqNewsMixedPageConfig = "getQQNewsMixedPageConfig";

    String radioAlbumAction = "radioAlbumAction";

    /**
     * 上报兴趣爱好数据
     */
    String reportInterest = "reportInterest";

    /**
     * 获取我的勋章
     */
    String getMyMedalList = "getMyMedalList";

    /**
     * 设置展示勋章
     */
    String setDisplayMedal = "setDisplayMedal";

    String getNewsRelateById = "getNewsRelateById";

    String getSimpleVideo = "getSimpleVideo";

    String getTopicSelectList = "getTopicSelectList";

    /**
     * 获取推荐关注列表
     */
    String getRecommendSubList = "getRecommendSubList";

    /**
     * 订阅Tag
     */
    String syncSubTag = "syncSubTag";

    /**
     * 订阅话题
     */
    String syncSubTopic = "syncSubTopic";

    /**
     * 订阅cp号
     */
    String syncSubCp = "syncSubCp";

    String getMySubAndTagAndTopic = "getMySubAndTagAndTopic";

    String getRecommendTopic = "getRecommendTopic";

    /**
     * 获取话题的base信息
     */
    String getTopicItem = "getTopicItem";

    /**
     * 获取话题的feed信息
     */
    String getTopicNewsList = "getTopicNewsList";

    /**
     * Slash-separated entries like this carry their prefix, such as news_feed/ or gw/, inside the
     * value itself.
     */
    String getHotTrackList = "news_feed/hot_track_list";

    String getHotModuleList = "news_feed/hot_module_list";

    String getTopicWeiboList = "getTopicWeiboList";

    String getTopicVideoList = "getTopicVideoList";

    String getTopicListOnly = "getTopicListOnly";

    String getTopicMixedList = "getTopicMixedList";

    String getTopicFansList = "getTopicFansList";

    @Deprecated
    String getRelateVideosById = "getRelateVideosById";

    String getTagNewsList = "getTagNewsList";

    String getTagFeedList = "getTagFeedList";

    /**
     * The radio entries mix forms: this one has a radio/ prefix, while getRadioIdList and
     * getAllRadioAlbumList are bare names.
     */
    String getRadioList = "radio/getRadioList";

    String getSpecialVideoListItems = "getSpecialVideoListItems";

    String getUserVideoList = "getUserVideoList";

    String getCpVideos = "getCpVideos";

    String getQQNewsLimitList = "getQQNewsLimitList";

    String getVideoRelateList = "getVideoRelateList";

    String getUgcGuideList = "getUgcGuideList";

    /**
     * Not the same value as syncSubTag: this is the gw/tag/syncSub path, so the two strings are
     * not interchangeable.
     */
    String syncSubTagInfo = "gw/tag/syncSub";

    /**
     * 付费频道feed流
     */
    String getPayColumnDetailInfo = "news_feed/pay_column_detail";

    String hotTopicList = "hotTopicList";

    String verticalSearch = "verticalSearch";
    String search = "search";

    String searchWeibo = "searchWeibo";

    /**
     * The name and value differ here (searchPage), as they also do for getCheckerDetailList,
     * getVUpdata and getWeiboRepostList. Trace a request by its value.
     */
    String searchWord = "searchPage";

    String searchMore = "searchMore";

    String getCheckerDetailList = "getPeopleCheckList";

    /**
     * postUserAction and postFeedback share the event/v1/user/event/ prefix and differ only in the
     * last segment.
     */
    String postUserAction = "event/v1/user/event/report";

    String getSportLivesArticle = "inews_sports/match_news_list";

    String postFeedback = "event/v1/user/event/feedback";

    String addOlympicGamesSupportNum = "inews_sports/support_gold_medal";

    String getOlympicGamesMedalInfo = "inews_sports/gold_medal_info";

    String getMedalRanking = "sports_service/getMedalRanking";

    String getTvCategoryList = "gw/long_video/list_selected";

    String getTvCategoryChannelInfo = "gw/long_video/category";

    String getNewUser = "getNewUser";

    String getLongVideoInfo = "gw/long_video/info";

    String getMoreLives = "gw/video/getMoreLives";

    String uploadReuseCMSID = "uploadReuseCMSID";

    String getCpNewsList = "gw/getCpNewsList";

    String getCollection = "news_feed/collection_tag_bottom";

    String getVUpdata = "gw/up/getArticleVUpList";

    String getTagCategoryList = "gw/tag/category";

    String getTagCategoryListMore = "gw/tag/category_tag_list";

    String getAnotherVideo = "gw/video/related";

    /**
     * 获取达人排行榜单
     */
    @Deprecated
    String getStarRankingList = "getStarRankingList";

    /**
     * 获取达人排行榜单  使用新接口
     */
    @Deprecated
    String getStarIndexRankList = "gw/v1/StarRankList/getStarIndexRankList";


    /**
     * 获取微博rank list
     */
    @Deprecated
    String getWeiboRankingList = "getWeiboRankingList";

    /**
     * 获取微博Repost  list
     */
    String getWeiboRepostList = "getRepostList";

    /**
     * The value is the gw/appTips/getAppTipsData path, which is not derived from the field name.
     */
    String getMyDarenWindow = "gw/appTips/getAppTipsData";

    String getUserCenterButtons = "i/getUserHomepageButtonList";

    String syncSubThing = "gw/event/syncSub";

    String getEventHeader = "gw/event/head";

    /**
     * 获取频道事件列表
     */
    String getEventList = "gw/event/list";

    /**
     * 事件中更多中新闻列表
     */
    String getEventMore = "gw/event/more";

    /**
     * 事件详情.
     */
    String structEventDetail = "gw/page/event_detail";

    /**
     * 用户中心详情.
     */
    String structUserPage = "gw/page/user_page";

    String getSubHistoryList = "gw/sub/more_history";

    /**
     * The v2 path of structEventDetail; the two values differ only by the v2/ segment.
     */
    String pstructEventDetail = "gw/page/v2/event_detail";

    String structChannelFeed = "gw/page/channel_feed";

    /**
     * 获取视频详情页的和视频关联的事件
     */
    String getVideoDetailEventList = "gw/event/list_care";

    /**
     * 视频详情页的更多事件
     */
    String getVideoDetailEventMore = "gw/event/more_care";

    /**
     * 获取视频详情页的事件新闻
     */
    String getVideoDetailEventListItems = "gw/event/list_by_id";

    String getFollowingTags = "gw/getSubTagFeedList";

    String getGrowthActivity = "activity/v1/user/activity/get";

    String newFollowQA = "v1/question_answer/follow_question";

    String newCancelFollowQa = "v1/question_answer/cancel_follow_question";

    /**
     * Both of these sit under radio/, like getRadioList.
     */
    String apiGetRadioTabs = "radio/getRadioTabs";
    String getAlbumRankList = "radio/getAlbumRankList";

    /**
     * 关注
     */
    String followQA = "followQA";

    /**
     * 同步设备指纹号到后台
     */
    String asyDeviceZtAndTraceToSuid = "i/asyDeviceZtAndTraceToSuid";

    String deviceFollow = "go/user/deviceFollow";

    /**
     * 获取黑名单列表
     */
    String getBlacklist = "/user/getBlacklist";

    /**
     * 加入或解除黑名单
     */
    String setBlacklist = "/user/setBlacklist";

    String getHotPoolTagList = "news_feed/pool_tag_news_list";

    String getHotSpotUpdateList = "news_feed/hot_module_update";

    /**
     * 删除at我的信息
     */
    String delAtMsg = "gw/msg/del_at_msg";

    /**
     * 获取at我的信息
     */
    String getAtList = "gw/msg/at_list";

    String getSelectedTopicList = "getSelectedTopicList";

    String getChatMixedList = "getChatMixedList";

    String getNewsDiffusedList = "getNewsDiffusedList";

    String getArticleDiffusedList = "getArticleDiffusedList";

    /**
     * registerPush and pushGetRecommendNews share the push/ prefix. The latter, like
     * pushGetHwFenceTag, adds a v1/ segment.
     */
    String registerPush = "push/register";

    String pushGetRecommendNews = "push/v1/recommend_news/get";

    String getVideoNewsMore = "getVideoNewsMore";

    String getVideoLikeMore = "getVideoLikeMore";

    String getArticleRelateList = "gw/event/article_relate_list";

    /**
     * 获取华为的围栏标签
     */
    String pushGetHwFenceTag = "push/v1/wake_tag_list/get";

    /**
     * 诗词feed流
     */
    String poetryMediaList = "news_feed/getPoetryAudioList";

    String getNewsFeedRankList = "news_feed/rank_list";

    String getQQNewsSpecialListItemsV2 = "getQQNewsSpecialListItemsV2";

    String getChupinProgramList = "news_feed/column_bottom";

    String getProPiclList = "pro/pick/user_pick_list";

    String ipChannelList = "news_feed/ip_channel_list";

    String getProgramByIP = "videoIp/getProgramByIP";

    String getProgramByScene = "videoIp/getProgramByScene";

    String getRelateByIP = "videoIp/getRelateByIP";

    String getLiveNewsIndexAndItems = "getLiveNewsIndexAndItems";

    /**
     * 直播频道列表接口
     */
    String getLiveNewsListItems = "getLiveNewsListItems";

    /**
     * 直播专题列表接口
     */
    String getLiveNewsSpecialListItems = "getLiveNewsSpecialListItems";

    /**
     * 直播专题更多
     */
    String getLiveNewsSpecialMore = "getLiveNewsSpecialMore";

    /**
     * These two radio values are snake_case, unlike the camelCase values used elsewhere.
     */
    String radioColumnList = "radio_column_list";

    String radioList = "radio_list";

    String reportLog = "reportLog";

    /**
     * The live entries mix three styles: v1/live/ paths, gw/video/ paths and bare names, so each
     * prefix must be copied exactly.
     */
    String getLiveVideoV2ListItems = "v1/live/anchors/list";

    String getLiveChannelV1ListItems = "gw/video/getLiveItems";

    String getLiveChannelV1ListItemsMore = "gw/video/getLiveItemList";

    String getLivePlaybackDetailList = "v1/live/playback/info";

    String getCodeShareDialog = "i/getCodeShareDialog";

    String getLiveVideoSubDetailTabs = "gw/video/getLiveSubTab";

    String getLiveVideoSubDetailListItems = "gw/video/getLiveSubList";

    String getLiveRelateArticleList = "v1/live/related_article/list";

    /**
     * Sits under v1/live/, like getLiveVideoV2ListItems and the playback and related-article
     * paths.
     */
    String getLiveRelateCollectionList = "v1/live/relate_collection/get";
}
