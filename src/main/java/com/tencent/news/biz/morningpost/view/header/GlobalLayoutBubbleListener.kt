/*
 * Waits for the target view's next global layout, then shows the header's location guide bubble
 * anchored to that view.
 */
package com.tencent.news.biz.morningpost.view.header

import android.view.View
import android.view.ViewTreeObserver

internal class GlobalLayoutBubbleListener(
    private val targetView: View,
    private val header: MorningPostHeader
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(this) // 保证只回调一次
        // If the view is still zero width or height, no bubble is shown. The listener is already
        // removed, so it will not retry later.
        if (targetView.measuredWidth == 0 || targetView.measuredHeight == 0) {
            return
        }
        header.postLocationGuideBubble.showBubble(targetView)
    }
}
