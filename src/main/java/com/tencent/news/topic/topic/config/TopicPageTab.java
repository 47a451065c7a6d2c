/*
 * String keys naming the tabs of a topic page, kept as constants on an annotation type. Each value
 * equals its constant name except topic_star_contrib.
 */
package com.tencent.news.topic.topic.config;

public @interface TopicPageTab {
    public static final String v8_hot = "v8_hot";
    public static final String v8_last = "v8_last";
    public static final String topic_news = "topic_news";
    public static final String topic_select = "topic_select";
    public static final String topic_video = "topic_video";
    public static final String topic_intro = "topic_intro";
    public static final String topic_welfare = "topic_welfare";
    public static final String topic_news_news = "topic_news_news";
    public static final String topic_news_video = "topic_news_video";
    public static final String topic_mixed = "topic_mixed";
    public static final String topic_square = "topic_square";
    /**
     * The constant name and its value differ here, so comparisons against tab keys see
     * "topic_fans", not "topic_star_contrib".
     */
    public static final String topic_star_contrib = "topic_fans";
}
