/*
 * First path segments that mark a deep-link URL; DeepLinkJumpUtil copies all eight into
 * SUPPORTED_PATHS and compares them exactly, so hotEvent keeps its capital E.
 */
package com.tencent.news.qnrouter.utils;

/**
 * 说明：DeepLink链接中参数的Key
 */
public @interface DeepLinkKey {

    /**
     * 参数path1：新闻ID
     */
    String ARTICLE = "a";

    /**
     * 参数path1：插件ID
     */
    String PLUGIN = "w";

    String ALBUM = "album";

    String ALBUM_V2 = "av";

    /**
     * 参数path1：人物
     */
    String PEOPLE = "people";

    /**
     * 参数path1：自媒体
     */
    String MEDIA = "media";

    /**
     * 参数path1：话题ID
     */
    String TOPIC = "topic";

    String EVENT = "hotEvent";

}
