/*
 * Declares a drag-adjustable control: its type, an optional indicator view, progress up to a
 * maximum, a dragging flag, and start and end callbacks.
 */
package com.tencent.news.video.view.controllerview.view

import android.view.View
import com.tencent.news.video.view.adjuster.AdjusterType

interface Adjuster {

    val type: AdjusterType

    val indicatorView: View?

    var progress: Float

    val maxProgress: Float

    val isDragging: Boolean

    fun onStart()

    fun onEnd(complete: Boolean = true)
}
