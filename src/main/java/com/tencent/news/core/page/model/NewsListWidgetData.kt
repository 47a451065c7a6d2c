/*
 * Serializable widget model that holds a main feed list, a section, refresh info and an extra feed
 * list, decoding the items of both lists through QnKmmFeedsItemSerializer.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.list.model.QnKmmFeedsItemSerializer
import kotlinx.serialization.Serializable

@Serializable
class NewsListWidgetData : StructWidgetData() {

    var newslist: List<@Serializable(with = QnKmmFeedsItemSerializer::class) IKmmFeedsItem>? = null
    var section: NewsListSection? = null

    @Serializable(with = ListRefreshInfoSerializer::class)
    var extra: ListRefreshInfo? = null

    var extra_list: List<@Serializable(with = QnKmmFeedsItemSerializer::class) IKmmFeedsItem>? = null

    fun getNewsListArray(): Array<IKmmFeedsItem> {
        // A null newslist gives an empty array, so callers never get null; otherwise the list is
        // copied into a new array.
        return newslist?.toTypedArray() ?: emptyArray()
    }
}
