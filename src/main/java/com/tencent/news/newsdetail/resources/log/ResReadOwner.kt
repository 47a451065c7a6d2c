/*
 * Fans each resource-load lifecycle event out to every logger in a replaceable list, in list
 * order, so the loading code reports to one ResLogger. By default that list sends statistics to
 * ResourceStatsReporter and logging to a ResourceLogger tied to the constructor's source.
 */
package com.tencent.news.newsdetail.resources.log

import com.tencent.news.newsdetail.resources.NamedItem
import com.tencent.news.newsdetail.resources.ResDownloadErrCode
import com.tencent.news.newsdetail.resources.ResLogger
import com.tencent.news.newsdetail.resources.ResReader
import com.tencent.news.newsdetail.resources.ResSource

/**
 * 将资源读取过程中的事件分发给所有日志接收者.
 */
class ResReadOwner(source: ResSource) : ResLogger {
    /**
     * Because this is a public var, assigning a new list changes which loggers get later events.
     * The default has two entries, in order: the ResourceStatsReporter object and a new
     * ResourceLogger for this owner's source.
     */
    @JvmField
    var listeners: List<ResLogger> = mutableListOf(
        ResourceStatsReporter,
        ResourceLogger(source)
    )

    override fun onPathResolved(localPath: String) {
        dispatch { it.onPathResolved(localPath) }
    }

    override fun onResourceListReady(markers: List<String>) {
        dispatch { it.onResourceListReady(markers) }
    }

    override fun onLoadStart() {
        dispatch { it.onLoadStart() }
    }

    override fun onLoadSuccess() {
        dispatch { it.onLoadSuccess() }
    }

    /**
     * Each listener gets the same exception instance.
     */
    override fun onLoadException(e: Exception) {
        dispatch { it.onLoadException(e) }
    }

    override fun onItemStart(downloader: NamedItem) {
        dispatch { it.onItemStart(downloader) }
    }

    override fun onItemError(downloader: NamedItem, errCode: ResDownloadErrCode) {
        dispatch { it.onItemError(downloader, errCode) }
    }

    override fun onReaderDone(strategy: ResReader, resources: List<String>) {
        dispatch { it.onReaderDone(strategy, resources) }
    }

    override fun onLoadCancel() {
        dispatch { it.onLoadCancel() }
    }

    override fun onRetry() {
        dispatch { it.onRetry() }
    }

    override fun onCacheHit() {
        dispatch { it.onCacheHit() }
    }

    override fun onCacheMiss() {
        dispatch { it.onCacheMiss() }
    }

    override fun onFinish() {
        dispatch { it.onFinish() }
    }

    /**
     * Listeners run one after another on the caller's thread. If one throws, later listeners miss
     * the event and the exception reaches the caller. An empty list makes every event do nothing.
     */
    fun dispatch(action: (ResLogger) -> Unit) {
        listeners.forEach(action)
    }
}
