/*
 * Receives the outcome of a bubble image load: a color with its bitmap, or an error.
 */
package com.tencent.news.tag.view

import android.graphics.Bitmap

interface ImageResultListener {
    fun onImageReady(color: Int, bitmap: Bitmap)
    fun onError()
}
