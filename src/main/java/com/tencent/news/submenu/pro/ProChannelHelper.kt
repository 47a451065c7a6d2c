/*
 * Channel-key helpers: a fixed-key check for the news top channel and a normalizer that returns
 * its input unchanged.
 */
@file:JvmName("ProChannelHelper")

package com.tencent.news.submenu.pro

/**
 * 判断是否是“新闻” 频道
 */
fun isNewsTopChannel(channelKey: String?): Boolean = "news_news_top" == channelKey

/**
 * 归一化频道key，当前原样返回
 */
fun normalizeChannelKey(channelKey: String?): String? {
    return channelKey
}
