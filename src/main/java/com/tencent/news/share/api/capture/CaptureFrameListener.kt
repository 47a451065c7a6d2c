/*
 * Callback interface that takes a captured frame's bitmap, which may be null.
 */
package com.tencent.news.share.api.capture

import android.graphics.Bitmap

interface CaptureFrameListener {
    fun setFrameBitmap(bitmap: Bitmap?)
}
