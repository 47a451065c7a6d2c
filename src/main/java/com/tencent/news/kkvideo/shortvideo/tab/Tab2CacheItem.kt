/*
 * Holds at most one preloaded Item in a process-wide singleton, together with the time it was
 * stored and a flag recording that it was taken. insertCache stores and timestamps the item, saves
 * it to the list cache and, given a lifecycle owner, starts a video preload bound to that owner.
 * needsPreload and pickCacheItem both treat a cache older than three hours as empty. Once
 * pickCacheItem has run, both report nothing further, because no method here resets hasPicked.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.boot.VideoSdkInitApi
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.video.Tab2VideoDefinitionCache
import com.tencent.news.video.preload.BasePreloadManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

object Tab2CacheItem {
    private var cachedItem: Item? = null
    private var cacheTime: Long = 0
    private var hasPicked = false

    fun clearCache() {
        LogFacade.warnMessage("Tab2Preload", "clearCache")
        cacheTime = 0
        cachedItem = null
    }

    fun onListReplaced(list: List<Item?>?) {
        list?:return
        val contains = list.contains(cachedItem)
        LogFacade.warnMessage("Tab2Preload", "replace, contains = $contains")
        if (contains) {
            clearCache()
        }
    }
    fun needsPreload(): Boolean {
        if (hasPicked) {
            return false
        }
        // A cleared cache has cacheTime 0, so the elapsed time is the whole epoch clock and
        // exceeds three hours; an empty cache therefore also lands here and reports that a preload
        // is needed.
        if (isExpired()) {
            clearCache()
            return true
        }
        return cachedItem == null
    }

    fun insertCache(owner: LifecycleOwner?, item: Item?) {
        item?:return
        cachedItem = item
        cacheTime = System.currentTimeMillis()
        LogFacade.warnMessage("Tab2Preload", "insertCache, item = ${cachedItem}, time = ${cacheTime}")
        ListItemUtils.saveListCache(listOf(item), "")
        if (owner != null) {
            RetryPreloadPage(owner, item).preloadVideo()
        }
    }

    // The cached item is valid for three hours.
    fun isExpired(): Boolean {
        // Three hours is 10,800,000 ms, which fits in an Int before widening to Long.
        return ((System.currentTimeMillis() - cacheTime) > 1000 * 60 * 60 * 3)
    }

    fun pickCacheItem(): Item? {
        if (hasPicked) {
            LogFacade.warnMessage("Tab2Preload", "pickCacheItem, hasPick")
            return null
        }
        // The flag is set before the expiry check, so a pick that finds an expired item still uses
        // up the only pick.
        hasPicked = true
        if (isExpired()) {
            LogFacade.warnMessage("Tab2Preload", "pickCacheItem, isExpiration, time = ${System.currentTimeMillis()}")
            clearCache()
            return null
        }
        LogFacade.warnMessage("Tab2Preload", "pickCacheItem, item = ${cachedItem}")
        return cachedItem
    }
    class RetryPreloadPage(val owner: LifecycleOwner, item: Item) :
        BasePreloadManager("Tab2Preload") {
        /**
         * Sets the player cache, queues the item with type 0 and ties cleanup to the owner's
         * destroy event; preloadVideo later calls notifyDataSetChanged once the video SDK reports
         * ready.
         */
        init {
            player = Tab2VideoDefinitionCache
            preloadWithType(item, 0)
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(lifecycleOwner: LifecycleOwner) {
                    onDestroy()
                }
            })
        }

        // Waits for the video SDK; if it is not ready yet, tries once more after 5 seconds.
        fun preloadVideo(retry: Boolean = false) {
            // Exceptions thrown in the coroutine go to PreloadExceptionHandler, registered under
            // CoroutineExceptionHandler's key, which logs them instead of leaving them to the
            // default handler.
            owner.lifecycleScope.launch(PreloadExceptionHandler(CoroutineExceptionHandler)) {
                val sdkInit = Services.get(
                    VideoSdkInitApi::class.java, "_default_impl_", null
                )?.waitForInit(true)
                if (sdkInit.isTrue()) {
                    LogFacade.warnMessage("Tab2Preload", "preload video, retry = $retry")
                    notifyDataSetChanged()
                } else {
                    if (!retry) {
                        LogFacade.warnMessage("Tab2Preload", "preload video, sdk is not init, retry after 5s")
                        // Only the first attempt schedules a retry; the retried call passes true,
                        // so at most two attempts are made.
                        SchedulerDispatch.postDelayed({
                            preloadVideo(true)
                        }, 5000)
                    }
                }
            }
        }

        private class PreloadExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
            AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                LogFacade.errorWithThrowable("Tab2Preload", "preload video failed", exception)
            }
        }

        /**
         * Reports a limit of one, matching the single cached item.
         */
        override fun getMaxCount(): Int {
            return 1
        }
    }
}
