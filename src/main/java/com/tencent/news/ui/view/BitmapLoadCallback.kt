/*
 * Callback that reports either an indexed bitmap load or a failure.
 */
package com.tencent.news.ui.view

import android.graphics.Bitmap

interface BitmapLoadCallback {
    fun onBitmapLoaded(index: Int, bitmap: Bitmap)
    /**
     * Carries no index, so the caller can't tell which load failed.
     */
    fun onError()
}
