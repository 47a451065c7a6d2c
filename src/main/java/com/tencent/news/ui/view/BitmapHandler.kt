/*
 * Takes a colour from a fixed region of a bitmap through PaletteExtractor, adjusts it with two
 * ColorUtils passes and hands the result and the original bitmap to the BitmapLoadCallback given
 * at construction. A null bitmap or a failed extraction goes to onError instead.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.tencent.news.ui.listitem.behavior.PaletteExtractor
import com.tencent.news.utils.view.ColorUtils

/**
 * 处理bitmap，取颜色
 */
class BitmapHandler(callback: BitmapLoadCallback, context: Context) {

    private val _listener: BitmapLoadCallback = callback

    fun handleBitmap(bitmap: Bitmap?) {
        // A null bitmap reports onError at once, without calling PaletteExtractor.
        if (bitmap == null) {
            _listener.onError()
            return
        }
        val areaRect = Rect(
            0,
            80,
            100,
            100
        )
        PaletteExtractor.extractPaletteInRegion(
            bitmap,
            object : PaletteExtractor.PaletteCallback {
                override fun onSuccess(color: Int) {
                    // The two adjustColor passes run in sequence and the second takes the first's
                    // output, so swapping them changes the colour delivered.
                    var colorA = ColorUtils.adjustColor(color, 0.75f, 0.40f, 2)
                    colorA = ColorUtils.adjustColor(colorA, 0.25f, 0.05f, 1)
                    getListener().onBitmapLoaded(colorA, bitmap)
                }

                override fun onFailed() {
                    getListener().onError()
                }

            },
            areaRect
        )
    }

    fun getListener(): BitmapLoadCallback = _listener
}
