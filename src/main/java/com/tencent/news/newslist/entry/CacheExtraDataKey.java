package com.tencent.news.newslist.entry;

/**
 * desc: 缓存管理扩展字段全局唯一index
 */
public @interface CacheExtraDataKey {
    /**
     * 电视剧自媒体页面，记录二级搜索结果
     */
    int SEARCH_SEC_EXT = 10001;

    /**
     * 歌手专辑列表，记录userId
     */
    int USER_ID = 11001;
}
