/*
 * Serializable payload holding an optional timestamp and an optional list of news items.
 */
package com.tencent.news.audio.module

import com.tencent.news.model.pojo.Item
import java.io.Serializable

data class NewsListWrapper(val timestamp: Long?, val news_list: List<Item>?) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -63L
    }
}
