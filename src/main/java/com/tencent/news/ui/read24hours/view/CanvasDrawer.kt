/*
 * Single-method callback that paints onto a Canvas at a given y, color and alpha.
 */
package com.tencent.news.ui.read24hours.view

import android.graphics.Canvas

fun interface CanvasDrawer {
    fun draw(canvas: Canvas, shape: Float, y: Float, color: Int, alpha: Float)
}
