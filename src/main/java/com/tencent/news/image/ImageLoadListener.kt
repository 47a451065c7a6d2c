/*
 * Tracks each Fresco image request from start to end and hands the result to ImageCacheReporter.
 * onRequestStart creates an ImageLoadStat keyed by requestId, producer callbacks fill in cache
 * hits and decode time, and the success or failure callback stamps the end time, reports, then
 * drops the entry.
 */
package com.tencent.news.image

import androidx.collection.LruCache
import com.tencent.fresco.common.time.RealtimeSinceBootClock
import com.tencent.fresco.imagepipeline.listener.BaseRequestListener
import com.tencent.fresco.imagepipeline.request.ImageRequest
import com.tencent.news.extension.isTrue
import com.tencent.news.managers.fresconet.FrescoHttpInterfaceImpl

/**
 * 图片加载上报
 */
class ImageLoadListener : BaseRequestListener() {

    /**
     * Holds at most 50 open requests; the least recently used entry is evicted first and its stats
     * are lost.
     */
    private val requestCache = LruCache<String, ImageLoadStat>(50)


    /**
     * Returning true asks the pipeline for producer extra maps, which cache hit and decode time
     * detection read.
     */
    override fun requiresExtraMap(requestId: String?): Boolean {
        return true
    }

    override fun onRequestStart(
        request: ImageRequest,
        callerContext: Any?,
        requestId: String,
        isPrefetch: Boolean
    ) {
        super.onRequestStart(request, callerContext, requestId, isPrefetch)
        val stat = ImageLoadStat(requestId, RealtimeSinceBootClock.get().now())
        requestCache.put(requestId, stat)
    }

    override fun onRequestSuccess(
        request: ImageRequest?,
        requestId: String,
        isPrefetch: Boolean,
        byteCount: Int
    ) {
        super.onRequestSuccess(request, requestId, isPrefetch, byteCount)
        val stat = requestCache[requestId]?.apply {
            isSuccess = true
            endTime = RealtimeSinceBootClock.get().now()
            // E.g. 2048 bytes become "2.0".
            dataSize = (byteCount / 1024f).toString()
        }
        //上报图片加载数据
        ImageCacheReporter.reportLoad(stat)
        // Removed after reporting so finished requests don't fill the LRU cache.
        requestCache.remove(requestId)
    }

    override fun onProducerFinishWithSuccess(
        requestId: String,
        producerName: String?,
        extraMap: MutableMap<String, String>?
    ) {
        super.onProducerFinishWithSuccess(requestId, producerName, extraMap)
        val stat = requestCache[requestId] ?: return

        // Other producer names are ignored; if several caches report a hit, the last callback's
        // cache type stays.
        when (producerName) {

            "BitmapMemoryCacheGetProducer" -> {
                //成功命中了bitmap缓存
                markCacheHit(extraMap, stat, "bitmap")
            }

            "EncodedMemoryCacheProducer" -> {
                //成功命中了encoded内存缓存
                markCacheHit(extraMap, stat, "encoded")
            }

            "DiskCacheProducer" -> {
                //成功命中了磁盘缓存
                markCacheHit(extraMap, stat, "disk")
            }

            "DecodeProducer" -> {

                if (extraMap != null) {
                    // A missing decode_time leaves "", which the reporter sends as "0".
                    stat.decodeTime = extraMap["decode_time"] ?: ""
                }
            }
        }
    }

    private fun markCacheHit(
        map: MutableMap<String, String>?,
        stat: ImageLoadStat,
        cacheType: String
    ) {
        // Only a value equal to "true", ignoring case, counts as a hit; a missing key or any
        // exception means no hit.
        if (map != null && kotlin.runCatching { map["cached_value_found"]?.toBoolean() }.getOrNull().isTrue()) {
            stat.isHitCache = true
            stat.cacheType = cacheType
        }
    }

    override fun onRequestFailure(
        request: ImageRequest?,
        requestId: String,
        e: Throwable?,
        isPrefetch: Boolean
    ) {
        super.onRequestFailure(request, requestId, e, isPrefetch)
        val stat = requestCache[requestId]?.apply {
            // A not-found HTTP error is counted as success; every other failure, including a null
            // e, counts as fail, and dataSize stays empty.
            isSuccess = e is FrescoHttpInterfaceImpl.ErrorNotFoundException
            endTime = RealtimeSinceBootClock.get().now()
        }
        //上报图片加载数据
        ImageCacheReporter.reportLoad(stat)
        requestCache.remove(requestId)
    }

}
