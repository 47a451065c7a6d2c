/*
 * Groups the string ids for channels, tabs, pages and a few keys as constants inside an annotation
 * type. Fields of an annotation type are implicitly public static final, and each one here is a
 * compile-time constant String, so the value is inlined into the code that reads it and a changed
 * value only reaches callers that are recompiled. Most ids share a prefix such as news_news_,
 * news_video_child_, news_recommend, mine_ or _qqnews_custom_search, so prefix checks overlap and
 * only equals tells ids apart. RSS and SUBSCRIBE_SQUARE hold the same value, so both cannot be
 * case labels in one switch.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention means the compiler drops the annotation from class files, so reflection never
 * sees it; the constants inside are still compiled and usable.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewsChannel {

    /**
     * This value is the prefix of every other news_news_ id below, so startsWith on it matches
     * dozens of channels; compare with equals to pick out this one alone.
     */
    String NEWS = "news_news";
    /**
     * From here the values keep the news_news_ prefix but their suffixes often differ from the
     * constant names, so look up a channel by its value, not by guessing from the name.
     */
    String KUAISHOW = "news_news_kuaishou";
    String FEMALE = "news_news_lad";
    String MILITARY = "news_news_mil";
    String LIFES = "news_news_lifes";
    String FINANCE = "news_news_finance";
    String LEGAL = "news_news_legal";
    String COMIC = "news_news_ac";
    String NEW_QA = "news_news_ask";// 新问答
    String KEPU = "news_news_kepu"; // 科普
    String STARSIGN = "news_news_astro"; // 星座
    /**
     * The trailing digits are part of the id string itself and must match exactly.
     */
    String VERY_IMPORTANT = "news_news_19"; // 十九大
    String WORLD = "news_news_world"; // 世界
    String TENCENTGY = "news_news_tencentgy"; // 工业
    String TECHNOLOGY = "news_news_tech"; // 科技
    String DIGIT = "news_news_digi"; // 数码
    String HOUSE = "news_news_house"; // 房产
    String AUTO = "news_news_auto"; // 汽车
    String EDU = "news_news_edu"; // 教育
    String HUANBAOJIA = "news_news_huanbaojia"; // 环保
    String JIAJU = "news_news_jiaju"; // 家居
    String NOVEL = "news_news_xiaoshuo"; // 小说
    String BLOCK_CHAIN = "news_news_blockchain"; // 区块链
    String VISIT = "news_news_visit"; // 青年访谈
    /**
     * This value begins with GAME's value, so a startsWith check for GAME also matches this id.
     */
    String OLYMPIC = "news_news_game31";// 奥运会频道
    String EXCLUSIVE = "news_news_orignal"; // 原创
    String WEIBO = "news_news_mb"; // 微博
    /**
     * Its value is a prefix of OLYMPIC's, so only an equality check separates the two.
     */
    String GAME = "news_news_game"; // 游戏
    String ICESNOW = "news_news_icesnow"; // 冰雪
    String TV = "news_news_tv"; // 电视
    String SPORTS = "news_news_sports"; // 体育
    String SPORTFUI = "news_news_ent"; // 娱乐
    /**
     * Shares its fbwc suffix with VIDEO_TAB_FIBA, but the prefixes differ, so the two ids are
     * never equal.
     */
    String FIBA = "news_news_fbwc";
    String FOOTBALL = "news_news_football"; // 足球
    String NBA = "news_news_nba";
    String CBA = "news_news_cba";
    String ESPOTRS = "news_news_esport"; // 电竞
    String READER = "news_news_reading"; // 读书
    String PPLVIDEO = "news_news_pplvideo";
    String AD_TEST = "news_news_adtest"; // 广告测试
    /**
     * Keeps the news_news_ prefix like the lines above it.
     */
    String MEWS_CHECKER_TAB = "news_news_checker";
    String NEWS_STAFF_PICK = "news_news_staffpick";
    /**
     * Unlike most ids here this one has no news_ prefix; it starts with the value of
     * SearchStartFrom.CHUPIN_PROGRAM.
     */
    String CHUPIN_PROGRAM_VIDEO = "chupin_program_video";
    /**
     * Has the news_ prefix but not news_news_, so a news_news_ prefix check skips it.
     */
    String SETTING_FONT_SIZE = "news_setting_font_size";
    /**
     * Differs from MINE_MSG_AT_ME, whose value adds a mine_msg_ prefix; the two never compare
     * equal.
     */
    String AT_ME = "at_me";
    /**
     * The value is a short lower-case word with no news_ prefix, set apart from the channel ids
     * above.
     */
    String CHLID = "chlid";
    /**
     * The value ends with an underscore, which is part of the string; DISCOVERY_NEW does not start
     * with it.
     */
    String DISCOVERY = "news_discover_";
    /**
     * 新发现
     */
    @Deprecated
    String DISCOVERY_NEW = "news_news_discover";
    /**
     * 搜索聚合
     */
    String SEARCH = "_qqnews_custom_search";

    /**
     * 搜索-首页
     */
    String SEARCH_HOME = "_qqnews_search_home";

    /**
     * 搜索(全部-baseTab)
     */
    String SEARCH_ALL = "_qqnews_custom_search_all";

    /**
     * 搜索(热搜列表)
     */
    String SEARCH_HOT_LIST = "_qqnews_custom_search_hot_list";

    /**
     * 搜索 "更多"
     */
    String SEARCH_MORE = "_qqnews_custom_search_more";

    /**
     * 搜索-视频混排
     */
    String SEARCH_VIDEO = "_qqnews_custom_search_video";

    /**
     * 搜索-短视频
     */
    String SEARCH_SHORT_VIDEO = "_qqnews_custom_search_minivideo";

    /**
     * 搜索-问答
     */
    String SEARCH_QA = "_qqnews_custom_search_qa";

    /**
     * 搜索-主题混排
     */
    String SEARCH_TOPIC = "_qqnews_custom_search_topic";

    /**
     * 搜索-图集
     */
    String SEARCH_PHOTO = "_qqnews_custom_search_photo";

    /**
     * 搜索-标签混排
     */
    String SEARCH_TAG = "_qqnews_custom_search_tag";

    /**
     * 搜索-媒体CP混排
     */
    String SEARCH_CP = "_qqnews_custom_search_qiehao";

    /**
     * 私信频道
     */
    String MINE_MSG_CHAT = "mine_msg_chat";

    /**
     * 新鲜事频道
     */
    String MINE_MSG_AT_ME = "mine_msg_at_me";

    /**
     * 其他消息
     */
    String MINE_OTHER = "mine_other";

    /**
     * Each mine_ value is distinct, but MINE_HISTORY is a prefix of MINE_HISTORY_PUSH, so prefix
     * matching would treat them alike.
     */
    String MINE_FAVOURITE = "mine_favourite";
    String MINE_HISTORY = "mine_history";
    String MINE_HISTORY_PUSH = "mine_history_push";
    /**
     * Distinct from MINE_PUBLISH_QA and MINE_SUBSCRIBE_QA below despite the shared mine_ prefix.
     */
    String MINE_PICK = "mine_pick";
    String MINE_LIKE_ARTICLE = "mine_like_article";
    String MINE_LIKE_VIDEO = "mine_like_video";
    String MINE_LIKE_SHORT_VIDEO = "mine_like_short_video";

    /**
     * 我的关注
     */
    String MINE_SUBSCRIBE = "mine_subscribe";
    /**
     * The value is mine_fans, without a subscribe segment, so it does not start with
     * MINE_SUBSCRIBE's value.
     */
    String MINE_SUBSCRIBE_FANS = "mine_fans";
    String MINE_SUBSCRIBE_QA = "mine_subscribe_qa";
    /**
     * The value lacks the mine_ prefix the neighbouring constants carry, so a mine_ prefix check
     * misses it.
     */
    String MINE_MASTER_DIFFUSED = "master_diffused";

    /**
     * The four mine_publish_ values differ only in their last segment.
     */
    String MINE_PUBLISH_QA = "mine_publish_qa";
    String MINE_PUBLISH_WEIBO = "mine_publish_weibo";
    String MINE_PUBLISH_COMMENT = "mine_publish_comment";
    String MINE_PUBLISH_SHORT_VIDEO = "mine_publish_short_video";
    /**
     * Not equal to NEW_QA, whose value ends in ask instead of qa.
     */
    String QA = "news_news_qa";

    /**
     * 24小时
     */
    String READ_24_HOURS = "news_news_twentyf";

    /**
     * 事件频道
     */
    String EVENT_CHANNEL = "news_news_event";

    /**
     * 事件-时间线
     */
    String EVENT_TIMELINE = "event_timeline";

    /**
     * Deprecated constants still compile and keep their values; using them only adds a compiler
     * warning.
     */
    @Deprecated
    String SUBSCRIBE_RANKING = "news_recommend_ranking";
    /**
     * Not deprecated, unlike its neighbours; its value starts with RECOMMEND's value.
     */
    String SUBSCRIBE_ATTENTION = "news_recommend_sub"; //直播关注
    /**
     * Deprecated like SUBSCRIBE_RANKING; the value still starts with news_recommend.
     */
    @Deprecated
    String SUBSCRIBE_HOT_REC = "news_recommend_hot_rec";
    /**
     * Deprecated; this value also starts with news_recommend.
     */
    @Deprecated
    String SUBSCRIBE_HOT_CHAT = "news_recommend_hot_chat";
    /**
     * This value is the prefix of every news_recommend_ id in the file, including deprecated ones,
     * so only equals isolates it.
     */
    String RECOMMEND = "news_recommend";
    /**
     * 客态页粉丝列表
     */
    String GUEST_SUBSCRIBE_FANS = "guest_fans";
    /**
     * 圈子
     */
    String UGC = "news_ugc_square_";
    /**
     * 魔方
     */
    String NEWS_DONG_TAI = "news_news_dongtai";
    /**
     * 魔方评论区
     */
    String NEWS_TAG_BOTTOM = "news_news_tagbottom";

    /**
     * Deprecated; its value is distinct from WEIBO, which uses news_news_mb.
     */
    @Deprecated
    String WEIBO_TAB = "news_weibo";

    /**
     * A camelCase word with no channel prefix, unlike the ids around it.
     */
    String TAB_ID = "tabId";

    /**
     * 经过选择器后的热点视频
     */
    @Deprecated
    String RECOMMEND_STAR = "news_recommend_star";
    /**
     * 最热评论排行榜-日榜
     */
    String HOT_COMMENT_RANKING = "news_news_hotcommentnews";
    /**
     * 圈子后台运营配置的关注流
     */
    @Deprecated
    String SUBSCRIBE_UP = "news_recommend_up";
    /**
     * 圈子后台运营配置的威力榜商圈(ConfigMetaPageChannel)
     */
    @Deprecated
    String SUBSCRIBE_SQUARE = "news_recommend_main";
    /**
     * 与 SUBSCRIBE_SQUARE 同值
     */
    @Deprecated
    String RSS = "news_recommend_main";
    /**
     * 自己圈子的关注流
     */
    @Deprecated
    String SUBSCRIBE = "sub";

    /**
     * 视频频道TabType：号群流
     */
    String LIVE = "news_live";

    /**
     * 视频频道TabType：图集
     */
    String PHOTO_GALLERY = "news_video_main";

    /**
     * 视频频道TabType：纪录片
     */
    @Deprecated
    String DOCUMENTARY = "news_news_doco";

    /**
     * 视频频道TabType：精选
     */
    String VIDEO_TAB_JINGXUAN = "news_video_child_jingxuan";

    /**
     * 视频频道TabType：推荐
     */
    String VIDEO_RECOMMEND = "news_video_child_newRecommend";

    /**
     * 视频频道TabType,生活
     */
    String VIDEO_SHENGHUO = "news_video_child_aishenghuo";

    /**
     * 视频频道TabType,三农
     */
    String VIDEO_SANNONG = "news_video_child_sannong";

    /**
     * 视频频道TabType,keai
     */
    String VIDEO_KE = "news_video_ke";

    /**
     * 视频频道TabType,娱乐
     **/
    String VIDEO_ENT = "news_video_child_yule2";

    /**
     * 视频频道TabType,NBA
     **/
    String VIDEO_NBA = "news_video_child_nba";

    /**
     * 视频频道TabType,FIBA世界杯
     **/
    String VIDEO_TAB_FIBA = "news_video_fbwc";

    /**
     * Starts with LIVE's value, so a startsWith check on news_live matches this too;
     * LIVE_CHANNEL_V1 adds a video segment and is distinct.
     */
    String LIVE_CHANNEL = "news_live_main";

    /**
     * 视频频道：云逍遥直播流
     */
    String LIVE_CHANNEL_V1 = "news_video_live_main";

    /**
     * 视频频道：直播流 - 推荐
     */
    String LIVE_RECOMMEND = "news_video_child_recommend";

    /**
     * 直播流:体育
     **/
    String LIVE_TIYU = "news_video_child_tiyu";

    /**
     * 直播流:电影
     **/
    String LIVE_YINGSHI = "news_video_child_yingshi";

    /**
     * 直播流:搞笑
     **/
    String LIVE_GAOXIAO = "news_video_child_gaoxiao";

    /**
     * 直播流:美食
     **/
    String LIVE_MEISHI = "news_video_child_meishi";

    /**
     * 直播流:社会
     **/
    String LIVE_SHEHUI = "news_video_child_shehui";

    /**
     * 直播流:汽车
     **/
    String LIVE_QICHE = "news_video_child_qiche";

    /**
     * 直播流:动画
     **/
    String LIVE_DONGMAN = "news_video_child_dongman";

    /**
     * 直播流:综艺
     **/
    String LIVE_ZONGYI = "news_video_child_zongyi";

    /**
     * 直播流:音乐
     **/
    String LIVE_YINYUE = "news_video_child_yinyue";

    /**
     * 直播流:纪录片
     **/
    String LIVE_JILUPIAN = "news_video_child_jilupian";

    /**
     * 直播流:娱乐
     **/
    String LIVE_YULE = "news_video_child_yule";

    /**
     * 直播流:科技
     **/
    String LIVE_KEJI = "news_video_child_keji";

    /**
     * 直播流:军事
     **/
    String LIVE_JUNSHI = "news_video_child_junshi";

    /**
     * 直播流:游戏
     **/
    String LIVE_YIOUXI = "news_video_child_youxi";

    /**
     * 直播流:国际
     **/
    String LIVE_GUOJI = "news_video_child_guoji";

    /**
     * 直播流:时尚
     **/
    String LIVE_SHISHANG = "news_video_child_shishang";

    /**
     * 直播流:生活
     **/
    String LIVE_SHENGHUO = "news_video_child_shenghuo";

    /**
     * 直播流:旅游
     **/
    String LIVE_LVYOU = "news_video_child_lvyou";

    /**
     * 直播流:育儿
     **/
    String LIVE_YUER = "news_video_child_yuer";

    /**
     * 视频测试频道
     */
    String VIDEO_TOP = "news_video_top";

    /**
     * 新闻增强（持续更新）：今日话题列表页
     **/
    @Deprecated
    String VISION = "news_vision";

    /**
     * 新闻增强（持续更新）：看世界
     **/
    String VISION_RECOMMEND = "news_video_child_xiaoshijie";

    /**
     * 新闻增强（持续更新）：世界挑战
     **/
    String VISION_CHALLENGE = "news_news_worldcup";

    /**
     * 新闻增强（持续更新）：星播榜 周榜
     **/
    String NEWS_RECOMMEND_STAR_WEEKLY = "news_recommend_star_weekly";

    /**
     * 新闻增强（持续更新）：星播榜
     **/
    String RECOMMEND_STAR_INDEX = "news_recommend_star_index";

    /**
     * 新闻增强（持续更新）：星播榜 总榜
     **/
    String NEWS_RECOMMEND_STAR_INDEX_TOTAL = "news_recommend_star_index_total";

    /**
     * 新闻增强（持续更新）：星播榜 总榜
     **/
    String NEWS_RECOMMEND_STAR_TOTAL = "news_recommend_star_total";

    /**
     * 新闻增强（持续更新）：星播榜 周榜
     **/
    String NEWS_RECOMMEND_STAR_INDEX_WEEKLY = "news_recommend_star_index_weekly";

    /**
     * 新闻增强（持续更新）：星播榜 push
     **/
    String RECOMMEND_STAR_PUSH = "news_recommend_star_push";

    /**
     * 临时编辑频道
     */
    String NEW_TOP_EDIT = "news_news_top_edit";

    /**
     * 临时新闻频道
     */
    String NEW_TOP = "news_news_top";

    /**
     * 频道预览
     */
    String NEW_TOP_BROWSE = "news_news_top_browse";

    /**
     * 无声背景Id（音视频混合流）
     */
    String BACKGROUND = "news_background";

    /**
     * 收听历史页
     */
    String AUDIO_HISTORY = "news_audio_history";

    /**
     * 常听栏目珍藏版
     */
    String ALBUM_AUDIO = "news_album_audio";

    /**
     * 我的订阅更多历史
     */
    String NEWS_SUB_MORE_HISTORY = "news_sub_more_history";

    /**
     * 我的订阅
     */
    String NEWS_SUB = "news_news_newsub";

    /**
     * 音频
     */
    String AUDIO = "news_news_audio";

    /**
     * 火山精选视频
     */
    String SHORT_VIDEO = "news_video_child_xiaoshipin";

    /**
     * 滚动新闻扣除视频的流数据还未处理
     **/
    String XPERIENCE = "news_news_xperience";

    /**
     * 系统消息
     **/
    String USER = "user_center";

    /**
     * 首页-屁股头条
     */
    String FAKE_NEWS_VIDEO_COLLECTION = "fake_news_video_collection";

    /**
     * 收听历史
     **/
    String RADIO_ALBUM_MY = "news_radio_album_my";

    /**
     * 专辑-排行
     **/
    String RADIO_ALBUM_RANK = "news_radio_album_ranking";

    /**
     * 分类
     **/
    String RADIO_TOP = "news_radio_top";

    /**
     * 本地热搜上报用的channelid
     **/
    String RADIO_CATE_HOT = "radio_cate_hot";


    /**
     * 本地专辑列表上报用的channelid
     **/
    String RADIO_SPECIAL = "news_radio_special";

    /**
     * 话题入口 首页focus推荐
     */
    String RADIO_ENTRY_NEWS = "news_news_radio_dolphinzt";
    /**
     * Differs from RADIO_ENTRY_NEWS only by the extra news_ segment, so the two are separate ids.
     */
    String RADIO_ENTRY = "news_radio_dolphinzt";

    /**
     * 日榜评论列表
     */
    String NORMAL_LIVE_CHANNEL_CHOICE = "tab_live_more";
    /**
     * 日榜评论列表 等待接口
     */
    String NORMAL_LIVE_CHANNEL_COMMENTS = "people_say";
    /**
     * 评论留言类型
     */
    String ROSE_CHANNEL_COMMENTS = "rose_ch_comments";

    /**
     * 新闻增强-关注本地域名
     */
    String NEWS_NEWS_FOLLOW = "news_news_follow";

    /**
     * 新闻增强-关注 全国
     */
    String MINSHENG = "news_news_msh";

    //用户中心入口
    String NEWS_USER_CENTER = "news_user_center";
    //推送消息列表入口
    String NEWS_PUSH_MESSAGE = "news_push_message";
    //推送消息点赞列表入口
    String NEWS_PUSH_SUPPORT = "news_push_support";
    //推送消息留言列表入口
    String NEWS_PUSH_FANS = "news_push_fans";

    /**
     * 特型打点相关
     **/
    String SPECIAL_ACTION = "special_action";

    /**
     * 频道选择器
     **/
    String PAGE_ID_CHANNEL_CHOICE = "page_id_channel_choice";

    /**
     * 推荐阅读 pageId
     **/
    String PAGE_ID_RELATE_NEWS = "relate_news";

    /**
     * 热点 pageId
     **/
    String PAGE_ID_HOTSPOT = "page_id_hotspot";

    /**
     * 每日热点 pageId
     **/
    String PAGE_ID_DAILY_HOT = "page_id_daily_hot";

    /**
     * 24小时 pageId
     **/
    String PAGE_ID_READ_24_HOURS = "page_id_read_24_hours";

    /**
     * Distinct from RECOMMEND; this value has the news_news_ prefix, RECOMMEND has news_recommend.
     */
    String NEWS_RECOMMEND = "news_news_recommend";
    /**
     * Has the news_ prefix but not news_news_.
     */
    String NEWS_AUTO_PUSH = "news_auto_push";

    /**
     * Has no news_ prefix at all.
     */
    String MEDAL_MANAGEMENT = "medal_management";

    /**
     * 从汽车插件视频流 跳转到 list 需要需要该渠道 id
     */
    String NEWS_NEWS_PLUGIN = "news_news_plugin";

    /**
     * Has the news_search_ prefix, so it is distinct from NEWS_NEWS_TAGHOTEVENT below even though
     * both end in hotevent.
     */
    String NEWS_SEARCH_HOTEVENT = "news_search_hotevent";

    /**
     * Ends in hotevent like NEWS_SEARCH_HOTEVENT but carries the news_news_ prefix.
     */
    String NEWS_NEWS_TAGHOTEVENT = "news_news_taghotevent";

    /**
     * 初品
     */
    String NEWS_CHU_PIN = "news_news_chupin";

    /**
     * 中站初品节目
     */
    String NEWS_NEWS_NCHUPIN = "news_news_nchupin";


    /**
     * 反假新闻
     */
    String NEWS_NEWS_ANTIP = "news_news_antip";
    /**
     * The digits inside the value are part of the id and must be kept as they are.
     */
    String NEWS_MEETING = "news_news_2022lianghui";

    /**
     * 核心粉用户增长项目
     */
    String NEWS_MEWS_CPTALENT = "news_news_cptalent";

    /**
     * 虚假新闻流（首页cell底部）
     */
    String NEWS_CARE_BOTTOM = "news_care_bottom";

    /**
     * 文章底部广告位 (文章底部广告位针对正常频道是开放的，针对付费频道是关闭的)
     */
    String NEWS_VIP_COLUMN_BOTTOM = "news_news_vip_column_bottom";

    /**
     * 全局-加强版-实况
     **/
    String NEWS_NEWS_724 = "news_news_724";

    /**
     * 全局-推送消息
     **/
    String NEWS_PAID_PUSH = "news_news_paidpush";

    /**
     * 开屏广告视频小视频流
     **/
    String NEWS_VIDEO_CHILD_LONG = "news_video_child_long";

    /**
     * The four CAR_ values use a tab_ prefix instead of news_.
     */
    String CAR_PICK = "tab_collection";
    String CAR_POST = "tab_post";
    /**
     * The digits match the suffix of NEWS_NEWS_724, but the prefixes differ, so the values are not
     * equal.
     */
    String CAR_REAL_TIME = "tab_724";
    /**
     * Starts with tab_ like the other CAR_ constants; the rest of the value does not follow their
     * naming.
     */
    String CAR_RECOMMEND = "tab_news_article_bottom_audio";
}
