/*
 * Watches a scrolling view and tells a ScrollEdgeListener when it reaches the top or bottom edge.
 * Edges are checked on every scroll and again when scrolling stops. At that stop the page is also
 * rescanned for exposure reporting, and every state change is passed on to the listener.
 */
package com.tencent.news.ui.page.component

import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.tencent.news.autoreport.PageReport
import com.tencent.news.qndetail.scroll.ScrollListener

class ScrollEdgeDetector(listener: ScrollEdgeListener) : ScrollListener {

    private var reachedTop: Boolean? = null
    private var reachedBottom: Boolean? = null

    private var initial: Boolean = true

    @CallSuper
    override fun onScrollStateChanged(recyclerView: ViewGroup, newState: Int) {
        // 滚动停止时检查边界并重新扫描曝光元素
        if (newState == 0) {
            checkEdges(recyclerView)
            PageReport.traversePage(recyclerView)
        }
        listener.onScrollStateChanged(recyclerView, newState)
    }

    @CallSuper
    override fun onScrolled(recyclerView: ViewGroup, dxdy: IntArray) {
        checkEdges(recyclerView)
    }

    /**
     * canScrollVertically(-1) returning false means the view cannot move further up, so it is at
     * the top. Because initial stays true, each edge callback fires only when the flag goes from
     * null or false to true. So the first check made at an edge also fires.
     */
    private fun checkEdges(recyclerView: ViewGroup) {
        if (!recyclerView.canScrollVertically(-1)) {
            // 滑到最顶
            if (reachedTop != true || !initial) {
                listener.onReachTop()
            }
            reachedTop = true
        } else {
            reachedTop = false
        }
        if (!recyclerView.canScrollVertically(1)) {
            // 滑到最底
            if (reachedBottom != true || !initial) {
                listener.onReachBottom()
            }
            reachedBottom = true
        } else {
            reachedBottom = false
        }
    }

    private var listener: ScrollEdgeListener

    init {
        this.listener = listener
        this.initial = true
    }

}
