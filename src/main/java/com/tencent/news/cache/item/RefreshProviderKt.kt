/*
 * Casts a cache's cacheData to IListRefreshDataProvider, giving null for a null cache or for data
 * of another type.
 */
@file:JvmName("RefreshProviderKt")

package com.tencent.news.cache.item

import com.tencent.news.model.pojo.IListRefreshDataProvider

@get:JvmName("getProvider")
val AbsNewItemCache?.refreshProvider: IListRefreshDataProvider?
    get() = (this?.cacheData as? IListRefreshDataProvider)
