/*
 * Converts a related-article response into ItemsByLoadMore, copying `code` as `ret` and defaulting
 * `hasNext` to 1 when `data` is missing. It tags each news item in place through ItemClassifier
 * before handing the list over.
 */
package com.tencent.ilive.audiencepages.room.tabs.cache

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.ItemsByLoadMore
import java.io.Serializable

class LiveRelateArticleData : Serializable {
    var code: Int = -1

    var data: LiveRelateArticleInnerData? = null

    var msg: String = ""

    fun getTransformedData(): ItemsByLoadMore {
        return ItemsByLoadMore().also {
            it.ret = code.toString()
            it.hasNext = data?.hasNext ?: 1
            val newsList = data?.newsList
            newsList?.forEach {
                ItemClassifier.markLiveRelateArticle(it)
                ItemClassifier.markSkinBg(it)
            }
            it.newslist = newsList
        }
    }
}
