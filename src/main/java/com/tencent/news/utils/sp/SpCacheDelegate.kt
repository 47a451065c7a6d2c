/*
 * Property delegate that asks the wrapped cache for its MMKV on every read, so a closed cache
 * reopens transparently.
 */
package com.tencent.news.utils.sp

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * 属性委托: 取值时从底层缓存获取 MMKV.
 */
@JvmInline
internal value class SpCacheDelegate(private val cache: IdleClosableMmkv) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): MMKV? {
        return cache.get()
    }
}
