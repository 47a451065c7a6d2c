/*
 * Looks up a tab icon resource and an optional icon size by channel key.
 */
package com.tencent.news.ui.mainchannel

import com.tencent.news.mainpage.tab.news.NewsTabAttrRes
import com.tencent.news.res.AttrRes2

/**
 * Tab icon resources and icon sizes, keyed by channel key.
 */
object ChannelTabResMap {
    private val tabIconResMap = mapOf(
        "news_news_hot" to NewsTabAttrRes.newsAttrTen,
        "news_news_ask" to AttrRes2.attrGroup14,
    )

    private val tabIconSizeMap = mapOf(
        "news_news_ask" to Pair(AttrRes2.attrGroup4Sub16, AttrRes2.attrGroup4Sub16),
    )

    /**
     * Returns null for any key not in the map.
     */
    fun getIconRes(channelKey: String): Int? = tabIconResMap[channelKey]

    /**
     * Only "news_news_ask" has a size, and both parts of its pair use the same resource.
     */
    fun getIconSize(channelKey: String): Pair<Int, Int>? = tabIconSizeMap[channelKey]
}
