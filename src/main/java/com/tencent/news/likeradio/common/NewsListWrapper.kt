/*
 * Serializable payload holding a nullable timestamp and a nullable list of Item entries.
 */
package com.tencent.news.likeradio.common

import com.tencent.news.model.pojo.Item
import java.io.Serializable

data class NewsListWrapper(
    val timestamp: Long?,
    val news_list: List<Item>?
) : Serializable
