/*
 * Keeps the latest scrollX and scrollY that a Hippy RecyclerView reports, registering on the list
 * at construction. Each onScroll overwrites rather than adds, and reset zeroes both so a caller
 * can measure one scroll.
 */
package com.tencent.news.hippy.framework.view.psc

import com.tencent.mtt.supportui.views.recyclerview.RecyclerView

class ScrollOffsetTracker(view: RecyclerView) : RecyclerView.OnListScrollListener {

    var scrollX = 0
        private set

    var scrollY = 0
        private set

    init {
        view.addOnListScrollListener(this)
    }

    override fun onScroll(newScrollX: Int, newScrollY: Int) {
        this.scrollX = newScrollX
        this.scrollY = newScrollY
    }

    fun reset() {
        scrollX = 0
        scrollY = 0
    }

    override fun onDragEnd() {
    }

    override fun onScrollEnd() {
    }

    override fun onStartDrag() {
    }

    override fun onStartFling() {
    }

}
