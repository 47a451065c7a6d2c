/*
 * Serves a simple news detail from the on-disk detail cache for the requested item, reporting to
 * the listener with the source tag "cache". The read runs on the background pool only when the
 * cache file exists and its key is still valid. Otherwise failure is reported at once on the
 * calling thread.
 */
package com.tencent.news.ui.visitmode.repo

import com.tencent.news.cache.NewsDetailCache
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.newsdetail.cache.NewsDiskCache
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher

/**
 * 尝试读取文详缓存
 */
internal class CacheSimpleNewsSource : SimpleNewsSource {
    override fun loadSimpleNews(detailRequest: WebDetailParams, callback: SimpleNewsRepoListener?) {
        val item = detailRequest.item
        val newsDetailCache = NewsDetailCache(item)
        // Both the file check and the key check must pass; a missing file or an invalid key skips
        // the background read.
        if (newsDetailCache.fileExists() && NewsDiskCache.isCacheValid(NewsDetailCache.buildCacheKey(item))) {
            TaskDispatcher.postToBackgroundPool(
                NamedPriorityTask.of("ReadSimpleNewsCache") {
                    val detail = newsDetailCache.loadDetail()
                    // A detail that loads but fails the usability check, such as empty text,
                    // counts the same as a failed read.
                    if (detail != null &&
                        SimpleNewsCacheChecks.isSimpleNewsUsable(detail)) {

                        callback?.onFetchSimpleNewsSuccess(detail, "cache")
                    } else {
                        callback?.onFetchSimpleNewsFailed("cache")
                    }
                }
            )
        } else {
            callback?.onFetchSimpleNewsFailed("cache")
        }
    }
}
