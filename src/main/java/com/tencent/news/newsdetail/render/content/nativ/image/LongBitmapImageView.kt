/*
 * Shows an in-memory bitmap across the inherited child image views. setBitmap checks the state and
 * the input, clears the view, and lays out the children from the bitmap's size and the given child
 * width. A coroutine then builds a region decoder from the bitmap and gives each child the split
 * for its rect. The listener hears FAIL or SUCCESS, and the optional callback runs only after
 * every child is bound.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.util.AttributeSet
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

class LongBitmapImageView constructor(context: Context, attrs: AttributeSet? = null) : LongImageView(context, attrs) {

    private var localBitmap: Bitmap? = null

    /**
     * On failure this returns before loadState becomes FINISH and before the callback runs.
     */
    private fun childViewBindData(bitmap: Bitmap, callback: (() -> Unit)?) {
        coroutineScope.launch {
            regionDecoder = createBitmapRegionDecoder(bitmap)
            if (regionDecoder == null) {
                imageLoadListener?.invoke(LoadState.FAIL)
                onError("regionDecoder is null!")
                return@launch
            }

            imageLoadListener?.invoke(LoadState.SUCCESS)
            childViews.forEach { (imageView, rect) ->
                imageView.setImageBitmap(splitBitmap(rect))
            }
            loadState = State.FINISH
            callback?.invoke()
        }
    }

    private fun createBitmapRegionDecoder(bitmap: Bitmap): BitmapRegionDecoder? {
        var mImageDecoder: BitmapRegionDecoder? = null
        try {
            val os = ByteArrayOutputStream()
            // Re-encoding as PNG gives the region decoder a byte array to read.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            val byteArray = os.toByteArray()
            mImageDecoder = BitmapRegionDecoder.newInstance(byteArray, 0, byteArray.size, false)
        } catch (e: Throwable) {
            onError("createBitmapRegionDecoder message ${e.message}", e)
        }
        return mImageDecoder
    }

    fun setBitmap(bitmap: Bitmap?, childWidth: Int, callback: (() -> Unit)?) {
        // Only a view still in NONE accepts a bitmap, so repeat calls are ignored.
        if (loadState != State.NONE) {
            return
        }
        // Null, recycled or already-held bitmaps return before clear() runs.
        if (bitmap == null || bitmap.isRecycled || bitmap == localBitmap) {
            return
        }
        clear()
        // An empty bitmap leaves the view cleared and still in NONE.
        if (bitmap.width <= 0 || bitmap.height <= 0) {
            return
        }
        loadState = State.LOADING
        localBitmap = bitmap
        fillChildView(bitmap.width, bitmap.height, childWidth)
        childViewBindData(bitmap, callback)
    }

}
