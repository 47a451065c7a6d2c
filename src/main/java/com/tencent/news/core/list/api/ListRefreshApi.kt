package com.tencent.news.core.list.api

import com.tencent.news.core.list.model.IKmmFeedsItem

/**
 * The data of one list refresh: its feeds items, whether more can be loaded, the refresh wording
 * and time, and the parameter the next request hands back (listTransParam).
 */
interface ListRefreshApi {
    val listTransParam: String?
    val refreshWording: String?
    val refreshTimestamp: Long
    val feedsList: List<IKmmFeedsItem>?

    fun hasMore(): Boolean
}
