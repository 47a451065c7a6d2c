/*
 * Flattens an observer list one level deep: each non-null entry goes in, then the non-null
 * observers it transmits, and the transmitted observers' own extras are not expanded.
 */
package com.tencent.news.list.framework.lifecycle

import com.tencent.news.extension.addIfAbsent

/**
 * 整理监听者列表：去掉 null 项；对实现 [TransmitLifecycleProvider] 的条目再追加其透传的监听者，
 * 按出现顺序保存，已有的观察者不重复收进去。
 *
 * @return 展开后的监听者列表
 */
fun List<Any?>?.collectLifecycleObservers(): List<Any> {
    val result = ArrayList<Any>()
    this?.forEach { observer ->
        if (observer == null) return@forEach

        // A provider is added before its extras, so [A(B, C), B] yields [A, B, C].
        result.addIfAbsent(observer)

        val transmitProvider = observer as? TransmitLifecycleProvider
        transmitProvider?.transmitLifecycleObservers?.forEach { extra ->
            extra ?: return@forEach
            result.addIfAbsent(extra)
        }
    }
    return result
}
