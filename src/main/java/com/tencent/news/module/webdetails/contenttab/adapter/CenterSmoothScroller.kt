package com.tencent.news.module.webdetails.contenttab.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that ignores the snap preference and always centres. Example: box 0..1000, view
 * 1200..1400 gives 500 - 1300 = -800.
 */
class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    // Scrolls so that the target view's center lines up with the center of the parent.
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int = (boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2))
}
