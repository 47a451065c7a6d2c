package com.tencent.news.newslist.entry;

/**
 * 缓存类型
 */
public @interface CacheType {
    /**
     * 信息流页面缓存
     */
    int NO_LIMIT_NEWS = 0;
    /**
     * Values are cache keys and must stay unique; deprecated ones are kept so their numbers are
     * not reused.
     */
    int NO_LIMIT_VIDEO = 1;
    /**
     * 小视频流缓存
     */
    int NO_LIMIT_SHORT_VIDEO = 2;
    /**
     * 历史记录
     */
    @Deprecated
    int NO_LIMIT_RECYCLE = 3;
    /**
     * 听听
     */
    int NO_LIMIT_TINGTING = 4;
    /**
     * 看点
     */
    @Deprecated
    int NO_LIMIT_RECOMMEND = 6;
    /**
     * 搜索页面
     */
    int NO_LIMIT_SEARCH = 7;
    /**
     * 我的关注
     */
    int NO_LIMIT_ATTENTION = 8;
    /**
     * 影集列表页面
     */
    int NO_LIMIT_ALBUM_FOCUS = 9;

    /**
     * 信息流频道
     */
    int LIMIT_NEWS = 10;
    /**
     * 猜频道
     */
    @Deprecated
    int LIMIT_PREVIEW = 11;
    /**
     * 成长频道
     */
    @Deprecated
    int LIMIT_EXT = 12;
    /**
     * 短视频频道
     */
    int LIMIT_SHORT_VIDEO = 13;
    /**
     * 看点频道
     */
    @Deprecated
    int LIMIT_HOT_REC = 14;
    /**
     * 明星频道首页
     */
    @Deprecated
    int LIMIT_HOT_STAR = 16;
    /**
     * 明星搜索页面
     */
    @Deprecated
    int LIMIT_HOT_STAR_INDEX = 38;
    /**
     * 兴趣墙频道 P1 类型和 P2 类型
     */
    int LIMIT_AUDIOALBUM = 17;
    /**
     * 全民K歌的 album 类型
     */
    int LIMIT_ALBUMAUDIO = 18;
    /**
     * Separate keys (30, 58) exist because their cached data cannot be shared with this one.
     */
    int LIVE_CHANNEL = 19;
    /**
     * 数据不能直接兼容非自由流直播频道，单独给缓存key
     */

    int LIVE_CHANNEL_V1 = 30;
    /**
     * 数据不能直接兼容自由流直播频道，单独给缓存key
     */
    int LIVE_CHANNEL_V2 = 58;
    /**
     * 听听的 album 类型
     */
    int NO_LIMIT_AUDIO_ALBUM_CATEGORY = 21;

    /**
     * 腾讯视频二级列表（相关推荐）的album
     */
    int NO_LIMIT_TL_RELATE_VIDEO = 22;
    /**
     * 听听排行的播放榜的 album 类型
     */
    int NO_LIMIT_AUDIO_ALBUM_RANK = 23;
    /**
     * 发现频道
     */
    int NO_LIMIT_DISCOVERY = 24;

    /**
     * 细分垂类 - 诗词
     */
    int NO_LIMIT_POETRY_DETAIL = 26;

    /**
     * Numbering is not in order: 25 follows 26, so check every value before adding a new one.
     */
    int NO_LIMIT_VERTICAL_TAG_DETAIL = 25;

    /**
     * 混合列表二级页面
     */
    int MIXED_LIST_DETAIL = 35;

    /**
     * 短视频相关
     */
    int NO_LIMIT_LONG_VIDEO = 40;

    /**
     * 讨论区（影集评论区）
     */
    int DISCUSS_DETAIL_PAGE = 43;

    /**
     * 标签详情页
     */
    int TAG_DETAIL_PAGE = 44;
    /**
     * 专题详情tab的fragment
     */
    int SECTION_TOPIC_FRAGMENT = 45;

    /**
     * 专题详情更多tab
     */
    int SECTION_TOPIC_MORE = 46;

    /**
     * Slots 98 and 99 create page and channel frames, while 100 and up are ordinary pages again.
     */
    int CHANNEL_FOLLOWING_TAGS = 47;

    /**
     * 新线人广场
     */
    int CHECKER_DETAIL_PAGE = 48;

    /**
     * 诗词媒体频道
     */
    int POETRY_MEDIA = 49;

    /**
     * AC+ 频道
     */
    int IP_CHANNEL = 50;
    /**
     * 简讯页
     */
    int BRIEF = 51;
    /**
     * 专题页
     */
    int EVENT_MAJOR = 52;
    /**
     * 7*24频道
     */
    int CHANNEL724 = 53;
    /**
     * 我感兴趣
     */
    int MY_FOCUS_CP = 54;
    /**
     * 历史
     */
    int SUB_HISTORY = 55;
    /**
     * 专题视频页
     */
    int EVENT_VIDEO_PAGE = 56;
    /**
     * 出品
     */
    int CHUPIN = 57;
    /**
     * 标签专辑
     */
    int TAG_ALBUM = 59;

    /**
     * 半天看点
     */
    int READ_24_HOURS = 60;
    /**
     * 想法
     */
    int THINGTRACE = 61;
    /**
     * 关心榜（后称知乎）
     */
    int CARE_RANKING = 62;
    /**
     * 问答
     */
    int QA = 63;
    /**
     * 直播回放二级页面
     */
    int LIVE_PLAYBACK_DETAIL = 64;
    /**
     * 直播二级推荐列表
     */
    int LIVE_RELATE_ARTICLE = 65;
    /**
     * 新闻详情页Feeds
     */
    int NEWS_DETAIL_FEEDS = 66;
    /**
     * 事件追踪
     */
    int HOT_SPOT_TRACK = 67;
    /**
     * New values must not collide with any existing number, including the deprecated ones.
     */
    int LIVE_RELATE_COLLECTION = 68;
    /**
     * 车频回复列表
     */
    int CAR_COLUMN = 69;
    /**
     * 车频发帖二级页
     */
    int CAR_POST = 70;
    /**
     * 车频主列表
     */
    int CAR_MAIN_LIST = 71;
    /**
     * 热点页池子tab
     */
    int HOT_SPOT_POOL_TAB = 72;
    /**
     * 创建一份数据框架
     */
    int STRUCT_PAGE = 98;
    /**
     * 创建一份频道框架
     */
    int STRUCT_CHANNEL = 99;
    /**
     * 问答
     */
    int QA_CHANNEL = 100;
    /**
     * 心动电台更多
     */
    int LIKE_RADIO_MORE_LIST = 101;
}
