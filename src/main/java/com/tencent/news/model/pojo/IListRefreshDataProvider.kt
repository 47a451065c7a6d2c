/*
 * Adapts ListRefreshApi by supplying default implementations, so implementers mostly provide the
 * underlying members. The deprecated properties are aliases that each return another member under
 * a different name, for example pageNum returns listSize. The news and id lists have defaults:
 * null for newsList and an empty array for idList.
 */
package com.tencent.news.model.pojo

import com.tencent.news.core.list.api.ListRefreshApi
import com.tencent.news.core.list.model.IKmmFeedsItem

interface IListRefreshDataProvider : ListRefreshApi {

    @Deprecated("")
    override val listTransParam: String? get() = dataKey

    @Deprecated("")
    override val refreshWording: String? get() = channelId

    @Deprecated("")
    override val refreshTimestamp get() = lastUpdateTime

    @Deprecated("")
    override fun hasMore() = hasMoreData

    @Deprecated("")
    val pageNum get() = listSize

    @Deprecated("")
    val nextUpdateNum get() = pageIndex

    @Deprecated("")
    val resultCode get() = requestId

    @Deprecated("")
    val extraList: List<*>? get() = refreshDataList

    val newsList: List<Item>? get() = null

    /**
     * The cast is unchecked because generic element types are erased at runtime. With the default
     * null newsList, feedsList is also null.
     */
    override val feedsList: List<IKmmFeedsItem>? get() = newsList as List<IKmmFeedsItem>?

    val idList: Array<Id>? get() = emptyArray()
}
