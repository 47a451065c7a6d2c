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
     * The default order reports stats first, then writes the source-tagged log. The field is
     * public and reassignable, so callers can replace or empty the receiver set.
     */
    @JvmField
    var listeners: List<ResLogger> = mutableListOf(
        ResourceStatsReporter,
        ResourceLogger(source)
    )

    override fun onUnzipSuccess(localPath: String) {
        dispatch { it.onUnzipSuccess(localPath) }
    }

    override fun onHitUnknownMarker(markers: List<String>) {
        dispatch { it.onHitUnknownMarker(markers) }
    }

    override fun onMissMemoryCache() {
        dispatch { it.onMissMemoryCache() }
    }

    override fun onHitMemoryCache() {
        dispatch { it.onHitMemoryCache() }
    }

    override fun onUnzipFailed(e: Exception) {
        dispatch { it.onUnzipFailed(e) }
    }

    override fun onDownloadSuccess(downloader: NamedItem) {
        dispatch { it.onDownloadSuccess(downloader) }
    }

    override fun onDownloadFailed(downloader: NamedItem, errCode: ResDownloadErrCode) {
        dispatch { it.onDownloadFailed(downloader, errCode) }
    }

    override fun onStartLoadResource(strategy: ResReader, resources: List<String>) {
        dispatch { it.onStartLoadResource(strategy, resources) }
    }

    override fun onHitNetworkCache() {
        dispatch { it.onHitNetworkCache() }
    }

    override fun onReadTemplateFromFiled() {
        dispatch { it.onReadTemplateFromFiled() }
    }

    override fun onHitDiskCache() {
        dispatch { it.onHitDiskCache() }
    }

    override fun onHitFallback() {
        dispatch { it.onHitFallback() }
    }

    override fun onAddToMemoryCache() {
        dispatch { it.onAddToMemoryCache() }
    }

    /**
     * Listeners run in list order on the calling thread. An exception thrown by one stops the rest
     * for that event and propagates to the caller. An empty list makes every event a no-op.
     */
    fun dispatch(action: (ResLogger) -> Unit) {
        listeners.forEach(action)
    }
}
