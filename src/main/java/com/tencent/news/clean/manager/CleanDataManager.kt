/*
 * Holds one process-wide registry of DeleteRequests keyed by path. Registering a path again
 * replaces its earlier request, and CleanServiceManager looks requests up here when it cleans.
 */
package com.tencent.news.clean.manager

import com.tencent.news.clean.model.DeleteRequest
import java.util.concurrent.ConcurrentHashMap

object CleanDataManager {

    @get:JvmName("lazyCleanableMap")
    private val cleanableMap by lazy { ConcurrentHashMap<String, DeleteRequest>() }

    fun getCleanableMap() = cleanableMap

    fun getCleanable(path: String) = getCleanableMap()[path]

    fun register(deleteRequest: DeleteRequest) {
        getCleanableMap()[deleteRequest.path] = deleteRequest
    }

    fun unregister(path: String) {
        getCleanableMap().remove(path)
    }
}
