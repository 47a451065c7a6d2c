/*
 * Memoizes dimension lookups per resource id in two process-wide maps, one for pixel sizes and one
 * for float dimensions, each guarded by its own lock; clearCaches empties both so later calls
 * reload from resources.
 */
package com.tencent.news.utils.view

import androidx.annotation.DimenRes
import androidx.collection.SparseArrayCompat
import com.tencent.news.global.AppInfo2

object DimenCache {

    private val pixelSizeCache: SparseArrayCompat<Int> = SparseArrayCompat()

    private val dimenCache: SparseArrayCompat<Float> = SparseArrayCompat()

    @JvmStatic fun clearCaches() {
        synchronized(pixelSizeCache) {
            pixelSizeCache.clear()
        }
        synchronized(dimenCache) {
            dimenCache.clear()
        }
    }

    @JvmStatic fun getDimenPixelSize(@DimenRes resId: Int): Int {
        synchronized(pixelSizeCache) {
            pixelSizeCache[resId]?.let { return it }
        }
        // The resource lookup runs outside the lock, so two threads missing together may both load
        // and both store the same value.
        val value = AppInfo2.getApplication().resources.getDimensionPixelSize(resId)
        synchronized(pixelSizeCache) {
            pixelSizeCache.put(resId, value)
        }
        return value
    }

    @JvmStatic fun getDimen(@DimenRes resId: Int): Float {
        synchronized(dimenCache) {
            dimenCache[resId]?.let { return it }
        }
        val value = AppInfo2.getApplication().resources.getDimension(resId)
        synchronized(dimenCache) {
            dimenCache.put(resId, value)
        }
        return value
    }
}
