/*
 * Counts resource-loading callbacks and per-key read tallies as a [ResLogger], and sends them as
 * Beacon events each time an [EmptyStateHolder] arrives on the default RxBus. The logger callbacks
 * change counters and two maps under the object's monitor. reportStats holds the same monitor,
 * emits one summary event plus one event per map entry, and then zeroes everything, so each report
 * covers only the interval since the previous one.
 */
package com.tencent.news.newsdetail.resources.log

import com.tencent.news.newsdetail.resources.NamedItem
import com.tencent.news.newsdetail.resources.ResDownloadErrCode
import com.tencent.news.newsdetail.resources.ResLogger
import com.tencent.news.newsdetail.resources.ResReader
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.EmptyStateHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton that aggregates resource hit/miss statistics and reports them
 * whenever an [EmptyStateHolder] event is received on the bus.
 */
object ResourceStatsReporter : ResLogger {

    private var memoryHitCount = 0
    private var memoryMissCount = 0
    private var diskHitCount = 0
    private var networkHitCount = 0

    private val memoryHits = ConcurrentHashMap<String, Int>()
    private val unknownMarkerHits = ConcurrentHashMap<String, Int>()

    /**
     * The subscription is made once, when the object is first accessed, so no report fires before
     * something touches the singleton.
     */
    init {
        RxBus.getDefault().toObservable(EmptyStateHolder::class.java)
            .subscribe { onPageEvent(it) }
    }

    private fun onPageEvent(event: EmptyStateHolder) {
        reportStats()
    }

    @Synchronized
    override fun onResourceListReady(list: List<String>) {
        // 处理所有不识别的标签
        for (unknown in list) {
            // Each occurrence in the list adds one, so a key that appears twice in one call gains
            // 2.
            val count = unknownMarkerHits[unknown] ?: 0
            unknownMarkerHits[unknown] = count + 1
        }
    }

    @Synchronized
    override fun onLoadStart() {
        ++memoryMissCount
    }

    @Synchronized
    override fun onLoadSuccess() {
        ++memoryHitCount
    }

    @Synchronized
    override fun onLoadCancel() {
        ++networkHitCount
    }

    @Synchronized
    override fun onCacheHit() {
        ++diskHitCount
    }

    @Synchronized
    private fun reportStats() {
        // Only memoryHits gates reporting: if no reader has recorded keys, nothing is sent and the
        // counters and unknown markers carry over to the next event.
        if (memoryHits.isEmpty()) {  // No data to report
            return
        }
        BeaconEventBuilder("web_dynamic_hit")
            .put2("memoryHitCount", memoryHitCount)
            .put2("memoryMissCount", memoryMissCount)
            .put2("diskHitCount", diskHitCount)
            .put2("networkHitCount", networkHitCount)
            .report()
        for ((key, value) in memoryHits) {
            BeaconEventBuilder("web_dynamic_read_count")
                .put2("resName", key)
                .put2("readCount", value)
                .report()
        }
        for ((key, value) in unknownMarkerHits) {
            BeaconEventBuilder("web_dynamic_unknown_marker")
                .put2("resName", key)
                .put2("readCount", value)
                .report()
        }
        resetStats()
    }

    /**
     * Not synchronized itself; it relies on being called from reportStats while the monitor is
     * held.
     */
    private fun resetStats() {
        memoryHitCount = 0
        memoryMissCount = 0
        diskHitCount = 0
        networkHitCount = 0

        memoryHits.clear()
        unknownMarkerHits.clear()
    }

    override fun onLoadException(e: Exception) {
    }

    override fun onItemStart(item: NamedItem) {
    }

    override fun onItemError(item: NamedItem, code: ResDownloadErrCode) {
    }

    override fun onRetry() {
    }

    override fun onCacheMiss() {
    }

    @Synchronized
    override fun onReaderDone(reader: ResReader, list: List<String>) {
        // Same counting as the unknown markers: reading keys ["a","a","b"] leaves a→2 and b→1
        // until a report clears the map.
        for (resKey in list) {
            val count = memoryHits[resKey] ?: 0
            memoryHits[resKey] = count + 1
        }
    }

    override fun onPathResolved(path: String) {
    }

    override fun onFinish() {
    }
}
