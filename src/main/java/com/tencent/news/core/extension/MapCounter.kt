package com.tencent.news.core.extension

/**
 * 为 Map 中的计数器自增
 * @param key 键
 * @return 自增后的值
 */
fun <T> MutableMap<T, Int>.increment(key: T): Int {
    // A missing key starts at 0, so the first call returns 1.
    val next = (this[key] ?: 0) + 1
    this[key] = next
    return next
}
