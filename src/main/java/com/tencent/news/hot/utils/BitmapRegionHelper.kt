/*
 * Decodes a rectangular region of a large image file into a Bitmap, and reads and writes an
 * in-memory bitmap cache keyed by path. The async entry posts work to the task dispatcher, which
 * builds a region decoder, scales the caller's rect from a display height to the file's real
 * height, decodes that region and passes it to the callback. Any failure is logged and swallowed,
 * so the callback is then never called.
 */
@file:JvmName("BitmapRegionHelper")

package com.tencent.news.hot.utils

import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.LogUtils
import com.tencent.news.utilshelper.BitmapMemoryCache

/*
 * 从大图中截取部分区域
 */

fun createDecoder(path: String?): BitmapRegionDecoder? {
    return try {
        // A null path makes the !! throw, which the catch turns into a null result.
        BitmapRegionDecoder.newInstance(path!!, false)
    } catch (t: Throwable) {
        LogUtils.logWarn("createBitmapRegionDecoder", "message ${t.message}")
        null
    }
}

/**
 * The parameter order differs from createPartBitmap, which takes height before rect.
 */
fun createPartBitmapAsync(path: String, rect: Rect, imageHeight: Int, callback: (Bitmap) -> Unit) {
    TaskBridge.dispatcher.post {
        createPartBitmap(path, imageHeight, rect, callback)
    }
}

fun createPartBitmap(path: String?, height: Int, rect: Rect, callback: (Bitmap) -> Unit) {
    try {
        var decoder = createDecoder(path)
        decoder?.let {
            try {
            // Example: a file 2000 px tall with height 1000 gives ratio 2, so a rect top of 100
            // becomes 200; the caller's Rect is changed in place.
            val scaleRatio = it.height.toFloat() / height
            if (scaleRatio != 1.0f) {
                rect.top = (rect.top * scaleRatio).toInt()
                rect.bottom = (rect.bottom * scaleRatio).toInt()
                // All four edges are scaled by the same factor.
                rect.left = (rect.left * scaleRatio).toInt()
                rect.right = (rect.right * scaleRatio).toInt()
            }
            // The callback runs on the dispatcher thread, not the caller's thread.
            callback(it.decodeRegion(rect, null))
            } finally {
                // The native decoder is freed even when decodeRegion or the callback throws.
                it.recycle()
            }
        }
    } catch (t: Throwable) {
        LogUtils.logWarn("createPartBitmap", "message ${t.message}")
    }
}

fun loadBitmap(path: String): Bitmap? = BitmapMemoryCache.getBitmap(path)

fun saveBitmap(path: String, bitmap: Bitmap) = BitmapMemoryCache.putBitmap(path, bitmap)
