/*
 * Prefetches the Hippy resources that HippyResPreDownloadConfig lists for a trigger type and
 * optional URL, throttling each resource key by a remotely configured interval. preloadResources
 * posts the work to the main thread. There preloadResList resolves each key, possibly replaced
 * through RemoteValues, skips keys fetched within the interval, records the time and asks the
 * resource hub to prefetch. lastPreloadTimes is the shared state that isRecentlyPreloaded reads.
 */
package com.tencent.news.hippy.framework.core.opt

import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.hippy.framework.core.opt.wuwei.HippyResPreDownloadConfig
import com.tencent.news.hippy.framework.utils.HippyRemoteConfig
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.remotevalue.RemoteValues
import java.util.concurrent.ConcurrentHashMap

/**
 * Hippy 资源预下载
 */
class ResPreDownloader {

    companion object {

        private val instance = ResPreDownloader()

        // key: 资源路径，value: 上次预加载的时间
        private val lastPreloadTimes = ConcurrentHashMap<String, Long>()

        private fun preloadResList(type: HippyResPreDownloadConfig.Type, url: String?) {
            val resList = AppEnv.getConfig()
                .configManager
                .getConfig(HippyResPreDownloadConfig::class.java)
                ?.resListPreDownload(type, url)

            // A missing config or a null list ends the run; an empty list does nothing.
            for (resKey in resList ?: return) {
                val replace = resKey.let { RemoteValues.getResReplace(it) }
                // A non-empty remote replacement supersedes the configured key, and throttling is
                // keyed by the resulting key.
                val key = replace.takeIf { !it.isNullOrEmpty() } ?: resKey
                if (instance.isRecentlyPreloaded(key)) {
                    continue
                }

                // The time is recorded before the download is requested, so a key counts as
                // recently preloaded even if the prefetch fails.
                lastPreloadTimes[key] = SystemClock.elapsedRealtime()
                instance.downloadRes(key)
            }
        }

        /**
         * 预下载资源
         */
        @WorkerThread
        fun preloadResources(type: HippyResPreDownloadConfig.Type, url: String? = null) {
            SchedulerDispatch.runOnMainThread {
                preloadResList(type, url)
            }
        }
    }

    @VisibleForTesting
    fun isRecentlyPreloaded(resKey: String): Boolean {
        val lastTime = lastPreloadTimes[resKey] ?: return false
        // elapsedRealtime is monotonic, so wall-clock changes do not affect throttling. With an
        // interval of 60000 ms, a key fetched at 10000 is skipped at 50000 (40000 < 60000) and
        // fetched again at 70000.
        val interval = SystemClock.elapsedRealtime() - lastTime
        return interval < HippyRemoteConfig.getPreDownloadHippyResInterval()
    }

    private fun downloadRes(resKey: String?) {
        // Null or empty keys are ignored.
        if (resKey.isNullOrEmpty()) return
        resolveHub().prefetchResource(resKey, null)
    }
}
