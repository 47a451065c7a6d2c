/*
 * Groups string constants that identify pages; each holds a distinct literal.
 */
package com.tencent.news.config;

/**
 * 具有一定意义的独立的参数字符串集合。
 */
public @interface ChannelPageKey {
    String CHANNEL_724_PAGE = "Channel724Page";
    String READ_24_HOURS_PAGE = "Read24HoursPageKey";
    String HOT_DETAIL = "SearchHotDetailActivity_key_";
}
