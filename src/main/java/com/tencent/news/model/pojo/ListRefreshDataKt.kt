/*
 * Read-only extension properties give any IListRefreshDataProvider named list-refresh fields. Each
 * getter passes the receiver to the matching ListDataDefaults function and holds no state of its
 * own.
 */
package com.tencent.news.model.pojo

import com.tencent.news.core.list.api.ListDataDefaults

/**
 * The values are computed on each read and are not cached, so repeated reads call ListDataDefaults
 * again.
 */
val IListRefreshDataProvider.refreshDataList: List<*>
    get() = ListDataDefaults.getRefreshDataList(this)

val IListRefreshDataProvider.dataKey: String
    get() = ListDataDefaults.getDataKey(this)

val IListRefreshDataProvider.pageIndex: Int
    get() = ListDataDefaults.getPageIndex(this)

val IListRefreshDataProvider.listSize: Int
    get() = ListDataDefaults.getListSize(this)

val IListRefreshDataProvider.lastUpdateTime: Long
    get() = ListDataDefaults.getLastUpdateTime(this)

val IListRefreshDataProvider.channelId: String
    get() = ListDataDefaults.getChannelId(this)

val IListRefreshDataProvider.requestId: String
    get() = ListDataDefaults.getRequestId(this)

val IListRefreshDataProvider.hasMoreData: Boolean
    get() = ListDataDefaults.getHasMoreData(this)
