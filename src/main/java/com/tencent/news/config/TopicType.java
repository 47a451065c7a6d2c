/*
 * String codes for topic types: 0, 1 and 2 for normal, video and third-party topics, then 11, 12
 * and 13, with 11 deprecated.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The codes are digit strings, so compare them with equals, not as numbers.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TopicType {
    /**
     * 普通主题（由新闻标签产生)
     */
    String isNormalTopicType = "0";

    /**
     * 视频主题(由视频标签产生)
     */
    String isVideoTopicType = "1";

    /**
     * v8第三方接口产生的（微信抓取的公众号）
     */
    String isV8TopicType = "2";
    /**
     * 星播榜的主题
     */
    @Deprecated
    String isStarTopicType = "11";
    /**
     * 问答主题
     */
    String isQATopicType = "12";

    /**
     * 广告主题
     */
    String isADTopicType = "13";
}
