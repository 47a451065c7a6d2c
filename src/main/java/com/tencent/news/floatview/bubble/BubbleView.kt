/*
 * Contract for a bubble that shows a BubbleModel in a context.
 */
package com.tencent.news.floatview.bubble

import android.content.Context

interface BubbleView {
    fun show(activity: Context, bubbleModel: BubbleModel, source: String)
}
