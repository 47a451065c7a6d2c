/*
 * Decides whether a news-channel item can take the optimized path: it must be pic-show type 612
 * and carry module news. The parser switch is read from app config once.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import kotlin.jvm.JvmStatic

object NewsChannelOpt {
    private val optParser: Boolean by lazy { AppConfig.getBoolean("opt_news_channel_parser") }

    @JvmStatic
    fun isOptimizable(item: Item) = ItemClassifier.isPicShowType612(item) && item.hasModuleNews()

    fun isOptParserEnabled() = optParser
}
