/*
 * Receives two scale ratios on the UI thread to redraw a font size preview.
 */
package com.tencent.news.textsize

import androidx.annotation.UiThread

/**
 * 刷新预览字体大小的方法
 */
interface FontSizePreviewListener {
    @UiThread
    fun refreshFontSizePreview(ratio: Float, heightRatio: Float)
}
