package com.tencent.news.model.pojo

import com.tencent.news.core.list.api.ListRefreshApi
import com.tencent.news.core.list.model.IKmmFeedsItem

interface IListRefreshDataProvider : ListRefreshApi {

    @Deprecated("")
    override val listTransParam: String? get() = getDataKey(this)

    @Deprecated("")
    override val refreshWording get() = getChannelId(this)

    @Deprecated("")
    override val refreshTimestamp get() = getLastUpdateTime(this)

    @Deprecated("")
    override fun hasMore() = hasMoreData(this)

    @Deprecated("")
    val pageNum get() = getListSize(this)

    @Deprecated("")
    val nextUpdateNum get() = getPageIndex(this)

    @Deprecated("")
    val resultCode get() = getRequestId(this)

    @Deprecated("")
    val extraList get() = getRefreshDataList(this)

    /**
     * Defaults to null; implementors override it to supply items.
     */
    val newsList: List<Item>? get() = null

    /**
     * Unchecked cast; null newsList yields a null feedsList.
     */
    override val feedsList: List<IKmmFeedsItem>? get() = newsList as List<IKmmFeedsItem>?

    val idList: Array<Id>? get() = emptyArray()
}
