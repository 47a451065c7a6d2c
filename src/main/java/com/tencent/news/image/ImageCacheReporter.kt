/*
 * Sends one image_load_monitor event per finished image request, joining the ImageLoadStat that
 * ImageLoadListener collected with a snapshot of the Fresco pipeline's memory and disk cache
 * sizes. All values are strings; the map is copied into a LinkedHashMap and handed to
 * ReportDispatcher, and nothing is sent if that service is absent.
 */
package com.tencent.news.image

import com.tencent.fresco.cache.common.CacheKey
import com.tencent.fresco.imagepipeline.cache.InstrumentedMemoryCache
import com.tencent.fresco.imagepipeline.core.ImagePipelineFactory
import com.tencent.fresco.imagepipeline.image.CloseableImage
import com.tencent.fresco.imagepipeline.memory.PooledByteBuffer
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.ReportDispatcher
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil

/**
 * 图片的缓存情况上报
 */
object ImageCacheReporter {
    fun reportLoad(stat: ImageLoadStat?) {
        // Null arrives when the listener had no stat for the request, for example after eviction
        // from its 50-entry cache.
        if (stat == null) return
        val propertiesMap = HashMap<String, String>().also {
            it["load_result"] = if (stat.isSuccess) "success" else "fail"
            // Kilobytes as text, set only on success; failures send "".
            it["data_size"] = stat.dataSize
            // Milliseconds on the boot clock, e.g. start 1000 and end 1350 give "350".
            it["total_time"] = (stat.endTime - stat.startTime).toString()  //加载图片到展现的耗时
            // An absent decode time is sent as "0".
            it["decode_time"] = stat.decodeTime.ifEmpty { "0" }
            // cache_type is included only with a hit; a miss sends hit_cache "0" alone.
            if (stat.isHitCache.isTrue()) {
                it["hit_cache"] = "1"
                it["cache_type"] = stat.cacheType
            } else {
                it["hit_cache"] = "0"
            }
            // If the cache is not an InstrumentedMemoryCache the cast yields null and the size is
            // reported as 0.
            val bitmapCache = ImagePipelineFactory.getInstance().bitmapMemoryCache as? InstrumentedMemoryCache<CacheKey, CloseableImage>
            it["bitmap_cache_total_size"] = StringUtil.toMegabytes(bitmapCache?.sizeInBytes ?: 0, 0).toString() //图片缓存总量大小
            val bitmapUseCache = ImagePipelineFactory.getInstance().bitmapMemoryCache as? InstrumentedMemoryCache<CacheKey, CloseableImage>
            it["bitmap_cache_used_size"] = StringUtil.toMegabytes(bitmapUseCache?.inUseSizeInBytes ?: 0, 0).toString() //使用中图片缓存总量大小
            val encodeCache = ImagePipelineFactory.getInstance().encodedMemoryCache as? InstrumentedMemoryCache<CacheKey, PooledByteBuffer>
            it["encoded_cache_total_size"] = StringUtil.toMegabytes(encodeCache?.sizeInBytes ?: 0, 0).toString() //图片缓存总量大小
            val encodeUsedCache = ImagePipelineFactory.getInstance().encodedMemoryCache as? InstrumentedMemoryCache<CacheKey, PooledByteBuffer>
            it["encoded_cache_used_size"] = StringUtil.toMegabytes(encodeUsedCache?.inUseSizeInBytes ?: 0, 0).toString() //使用中图片缓存总量大小
            // The disk caches are read directly, with no cast or fallback.
            it["small_disk_cache_size"] = StringUtil.toMegabytes(ImagePipelineFactory.getInstance().smallImageDiskStorageCache.size, 0).toString()   //磁盘缓存大小
            it["main_disk_cache_size"] = StringUtil.toMegabytes(ImagePipelineFactory.getInstance().mainDiskStorageCache.size, 0).toString()   //磁盘缓存大小
        }
        (Services.get(ReportDispatcher::class.java))?.reportWithParams(AppUtil.getGlobalApplication(),
            "image_load_monitor", false,
            LinkedHashMap<String, String>().apply {
                propertiesMap?.run {
                    putAll(propertiesMap)
                }
            })
    }
}
