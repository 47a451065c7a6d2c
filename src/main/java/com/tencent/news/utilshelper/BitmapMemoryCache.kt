/*
 * Keeps bitmaps in an in-memory LRU cache sized to one eighth of the maximum heap, holding each
 * entry through a soft reference so the garbage collector can reclaim it under memory pressure.
 * getOrLoadBitmap combines key and version into the cache key, returns a live cached bitmap if
 * there is one, and otherwise calls the loader and caches what it returns.
 */
package com.tencent.news.utilshelper

import android.graphics.Bitmap
import android.util.LruCache
import com.tencent.news.utils.LogUtils
import java.lang.ref.SoftReference
import rx.functions.Func1

object BitmapMemoryCache {
    private var maxMemory: Int
    private var cacheSize: Int
    private val cache: LruCache<String, SoftReference<BitmapWithSize>>

    init {
        maxMemory = Runtime.getRuntime().maxMemory().toInt()
        // The limit is in bytes because sizeOf reports byteCount; a 256 MB heap gives a 32 MB
        // cache, and the floor of 1 keeps the maximum size positive as LruCache requires.
        cacheSize = if (maxMemory / 8 >= 1) maxMemory / 8 else 1
        cache = object : LruCache<String, SoftReference<BitmapWithSize>>(cacheSize) {

            // 按位图字节数计算占用，软引用已被回收时记为 0
            override fun sizeOf(key: String?, value: SoftReference<BitmapWithSize>): Int {
                return value.get()?.bitmapSize ?: 0
            }
        }
    }

    fun getBitmap(key: String): Bitmap? {
        return cache.get(key)?.get()?.bitmap
    }

    fun getOrLoadBitmap(key: String, version: Long, bitmapLoader: Func1<Void, Bitmap>): Bitmap? {
        // Appending the version makes a new version of the same key miss the cache, e.g. "cover"
        // with version 3 becomes "cover_3".
        val uniqueKey = "${key}_$version"
        if (uniqueKey.isBlank()) {
            return null
        }
        var result: Bitmap? = cache.get(uniqueKey)?.get()?.bitmap

        // The loader runs when the entry is missing, its soft reference was cleared, or the bitmap
        // was recycled; a null loader result is returned without being cached.
        if (result == null || result.isRecycled) {
            result = bitmapLoader.call(null)
            if (result != null) {
                putBitmap(uniqueKey, result)
            }
            LogUtils.logInfo("EasyBitmapCacheHelper", "load bitmap form bitmapLoader, key:$uniqueKey")
        } else {
            // A hit is put again, replacing the entry with a new soft reference to the same
            // bitmap.
            putBitmap(uniqueKey, result)
            LogUtils.logInfo("EasyBitmapCacheHelper", "load bitmap into cache, key:$uniqueKey")
        }

        return result
    }

    fun putBitmap(uniqueKey: String, bitmap: Bitmap) {
        cache.put(uniqueKey, SoftReference(BitmapWithSize(bitmap, bitmap.byteCount)))
    }

    @JvmStatic
    fun clearCache() {
        cache.evictAll()
    }

    /**
     * The byte count is captured when the entry is created, so sizing does not read the bitmap
     * again.
     */
    data class BitmapWithSize(var bitmap: Bitmap, var bitmapSize: Int)
}
