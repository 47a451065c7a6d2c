/*
 * Receives the bitmap of a screen capture; the bitmap may be null.
 */
package com.tencent.news.qnplayer.api

import android.graphics.Bitmap

interface CaptureCallback {
    fun onCaptureScreen(bitmap: Bitmap?)
}
