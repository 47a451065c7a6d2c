/*
 * A process-wide store of arbitrary objects keyed by string, shared across threads through a
 * concurrent map.
 */
package com.tencent.news.global.tools

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object ObjectCache {

    @JvmStatic
    val cache: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun removeEntry(key: String) {
        cache.remove(key)
    }

}
