package com.tencent.news.core.list.api

/**
 * What a list refresh reports for the values its data does not carry (the deprecated accessors of
 * older list data): no key, request id or refresh data, channel "0", time 0, no more data, and the
 * size of its feeds list.
 */
object ListDataDefaults {
    fun getRefreshDataList(data: ListRefreshApi): List<*> = emptyList<Any>()

    fun getDataKey(data: ListRefreshApi): String = ""

    fun getPageIndex(data: ListRefreshApi): Int = 0

    fun getListSize(data: ListRefreshApi): Int = data.feedsList?.size ?: 0

    fun getLastUpdateTime(data: ListRefreshApi): Long = 0L

    fun getChannelId(data: ListRefreshApi): String = "0"

    fun getRequestId(data: ListRefreshApi): String = ""

    fun getHasMoreData(data: ListRefreshApi): Boolean = false
}
