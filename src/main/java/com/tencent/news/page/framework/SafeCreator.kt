package com.tencent.news.page.framework

import com.tencent.far.highorder.internal.Registry

// Looks up the entry for the key; any failure during lookup yields null.
fun<T> invokeSafely(registry: Registry<T>, key: Any): T? {
    // Catches Throwable, so errors as well as exceptions from find become null, indistinguishable
    // from a missing entry.
    return try {
        registry.find(key)
    } catch (e: Throwable) {
        null
    }
}
