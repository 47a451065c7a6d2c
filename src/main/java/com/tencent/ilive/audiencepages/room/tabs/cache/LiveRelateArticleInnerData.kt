/*
 * Serializable holder pairing a hasNext flag with a list of items.
 */
package com.tencent.ilive.audiencepages.room.tabs.cache

import com.tencent.news.model.pojo.Item
import java.io.Serializable

data class LiveRelateArticleInnerData(var hasNext: Int, var newsList: List<Item>)
    : Serializable
