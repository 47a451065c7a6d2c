/*
 * Stores and reads a request's queryType as its "queryType" extra tag. A null receiver makes both
 * a no-op, and reads give null unless the tag holds an Int.
 */
@file:JvmName("QueryTypeKt")

package com.tencent.news.cache.item

import com.tencent.renews.network.base.command.ExtraTaggable

// 缓存请求参数queryType
val ExtraTaggable?.queryType: Int?
    get() = this?.getExtraTag("queryType", null as Any?) as? Int

fun ExtraTaggable?.setQueryType(queryType: Int) {
    this?.setExtraTag("queryType", queryType)
}
