/*
 * Holds one shared, mutable map from string keys to Int queryType values.
 */
package com.tencent.news.cache.item

// 缓存请求参数queryType
object ItemQueryTypeMap {
    @JvmField
    val queryTypeMap = HashMap<String, Int>()
}
