package com.tencent.news.extension

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View helpers called as `ViewExtensions::name` (tag/controller/TagPullRefreshController).
 */
object ViewExtensions {

    /**
     * Brings the view back to its top: a list stops its fling and jumps to its first item, any
     * other view resets its own scroll offset.
     */
    @JvmStatic
    fun scrollToTop(view: View) {
        if (view is RecyclerView) {
            view.stopScroll()
            view.scrollToPosition(0)
        } else {
            view.scrollTo(0, 0)
        }
    }
}
