/*
 * Smooth scroller for the channel bar that still yields a scroll distance for a child not attached
 * to the window, and moves at a fixed speed scaled by screen density.
 */
package com.tencent.news.channelbar

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

class ChannelBarSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
        if (view.isAttachedToWindow) {
            return super.calculateDxToMakeVisible(view, snapPreference)
        }
        // Detached view: treat it as lying just past the right edge of the layout
        layoutManager?.let { manager ->
            if (manager.canScrollHorizontally()) {
                // Fits the span from width to width plus the view's width into the padded area, so
                // the view scrolls in as if placed just past the right edge.
                return calculateDtToFit(
                    manager.width,
                    manager.width + view.width,
                    manager.paddingLeft,
                    manager.width - manager.paddingRight,
                    snapPreference
                )
            }
        }
        // Reached when there is no layout manager or it scrolls vertically, so no horizontal
        // offset is applied.
        return 0
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // 200 ms per inch of travel; for example, at 400 dpi this gives 0.5 ms per pixel.
        return 200F / displayMetrics.densityDpi
    }
}
