/*
 * Applies scroll distance handed down a ScrollListener chain to a Hippy RecyclerView and reports
 * back how far the list actually moved. Each onScrolled resets a ScrollOffsetTracker attached to
 * the list, scrolls the list, then passes the tracker's recorded offsets to consumeX and consumeY
 * on the scroll state array.
 */
package com.tencent.news.hippy.framework.view.psc

import android.util.Log
import android.view.ViewGroup
import com.tencent.mtt.hippy.views.refresh.RefreshWrapper
import com.tencent.mtt.supportui.views.recyclerview.RecyclerView
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qndetail.scroll.consumeX
import com.tencent.news.qndetail.scroll.consumeY
import com.tencent.news.qndetail.scroll.log
import com.tencent.news.qndetail.scroll.x
import com.tencent.news.qndetail.scroll.y
import com.tencent.news.qndetail.scroll.isLoggingEnabled

class RecyclerScrollConsumer(view: RecyclerView) : ScrollListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var scrollListener: ScrollOffsetTracker

    /**
     * The tracker registers itself on the list at construction, so each consumer adds one listener
     * to its list.
     */
    init {
        this.recyclerView = view
        this.scrollListener = ScrollOffsetTracker(view)
    }

    override fun onAwakenScrollBars(view: ViewGroup, flag: Int): Boolean {
        return false;
    }

    override fun onInterceptScrollEdge(newX: Float): Boolean {
        // Let a surrounding refresh wrapper take the edge scroll
        if (newX > 0 && recyclerView.parent is RefreshWrapper) {
            return true;
        }
        return super.onInterceptScrollEdge(newX);
    }

    override fun onScrollStateChanged(view: ViewGroup, newState: Int) {
        // The list's current scrollState is passed as the old state alongside the new one.
        recyclerView.onScrollStateChanged(recyclerView.scrollState, newState)
    }

    override fun onScrolled(view: ViewGroup, scrollState: IntArray) {
        // Resetting before scrollBy means the offsets read afterwards come only from this scroll;
        // if the list fires no onScroll callback, both stay 0.
        scrollListener.reset()
        recyclerView.scrollBy(scrollState.x, scrollState.y)
        if (isLoggingEnabled()) {
            Log.i("QNDetail", "RecyclerViewScrollConsumer\uff1a${scrollState.log}", null);
        }
        scrollState.consumeX(scrollListener.scrollX)
        scrollState.consumeY(scrollListener.scrollY)
    }

}
