/*
 * Loads a resource package by key from the primary resource hub. On the first request for each key
 * in the process, it also starts a prefetch of that key, while still returning whatever the load
 * gave, including null.
 */
package com.tencent.news.web

import com.tencent.news.reshub.api.resolveHubPrimary
import com.tencent.rdelivery.reshub.api.ResHubItem
import java.util.Collections

internal object WebResHubLoader {
    private val requestedKeys = Collections.synchronizedSet(mutableSetOf<String>())

    fun getResource(key: String?): ResHubItem? {
        if (key.isNullOrEmpty()) {
            return null
        }
        val item = resolveHubPrimary().loadResource(key)
        // 同一 key 只请求一次
        if (!requestedKeys.contains(key)) {
            requestedKeys.add(key)
            resolveHubPrimary().prefetchResource(key, null)
        }
        return item
    }
}
