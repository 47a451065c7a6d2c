/*
 * Tells HippyCellDispatcher when this horizontal scroll view attaches to or detaches from a
 * window, each time after the base handling.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import com.tencent.news.hippy.framework.view.QNHorizontalScrollView
import com.tencent.news.hippy.ui.cell.HippyCellDispatcher

/**
 * [QNHorizontalScrollViewCompat] 在挂载到窗口和从窗口移除时通知 [HippyCellDispatcher]。
 */
class QNHorizontalScrollViewCompat(context: Context) : QNHorizontalScrollView(context) {

    /**
     * The dispatch follows super so that the base view's own attach work has already run.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        HippyCellDispatcher.dispatchAttachedToParent(this@QNHorizontalScrollViewCompat)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HippyCellDispatcher.dispatchDetachedFromParent(this@QNHorizontalScrollViewCompat)
    }
}
