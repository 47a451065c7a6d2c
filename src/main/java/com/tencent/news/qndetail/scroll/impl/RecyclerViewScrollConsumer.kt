/*
 * Drives a RecyclerView from outside scroll events. onScrolled scrolls the list by the requested
 * amounts and then consumes from thisTime only the distance the list actually moved. That distance
 * comes from a ScrollOffsetListener registered on the same list. The metric getters report the
 * list's vertical extent, offset and range, and intercept behaviour is left at the ScrollListener
 * defaults.
 */
package com.tencent.news.qndetail.scroll.impl

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qndetail.scroll.consumeX
import com.tencent.news.qndetail.scroll.consumeY
import com.tencent.news.qndetail.scroll.log
import com.tencent.news.qndetail.scroll.x
import com.tencent.news.qndetail.scroll.y
import com.tencent.news.qndetail.scroll.IS_LOG_EN

/**
 * 默认的实时生效的滚动消耗者
 */
open class RecyclerViewScrollConsumer(
    val recyclerView: RecyclerView
) : ScrollListener {

    /**
     * It registers itself on recyclerView at construction, so it also sees scrolls of this list
     * that start elsewhere.
     */
    private val scrollOffsets: ScrollOffsetListener = ScrollOffsetListener(recyclerView)

    override fun onAwakenScrollBars(child: ViewGroup, scrollBarStyle: Int): Boolean {
        return false
    }

    override fun computeConsumerScrollExtent(): Int {
        return recyclerView.computeVerticalScrollExtent()
    }

    override fun computeConsumerScrollOffset(): Int {
        return recyclerView.computeVerticalScrollOffset()
    }

    override fun computeConsumerScrollRange(): Int {
        return recyclerView.computeVerticalScrollRange()
    }

    override fun onInterceptFling(velocityX: Int, velocityY: Int): Int {
        return super.onInterceptFling(velocityX, velocityY)
    }

    override fun onInterceptScrollEdge(distance: Float): Boolean {
        return super.onInterceptScrollEdge(distance)
    }

    override fun onScrollStateChanged(viewGroup: ViewGroup, scrollState: Int) {
        // This calls the list's onScrollStateChanged hook, so the list's observers of that hook
        // are notified.
        recyclerView.onScrollStateChanged(scrollState)
    }

    override fun onScrolled(viewGroup: ViewGroup, thisTime: IntArray) {
        // This reset must happen before scrollBy: if the list cannot move, no callback arrives, dx
        // and dy stay 0 and nothing is consumed, rather than a stale delta from an earlier scroll.
        scrollOffsets.reset()
        recyclerView.scrollBy(thisTime.x, thisTime.y)
        if (IS_LOG_EN) {
            Log.i("QNDetail", "RecyclerViewScrollConsumer：" + thisTime.log, null)
        }

        // 以监听到的实际滚动距离作为消耗量
        thisTime.consumeX(scrollOffsets.dx)
        thisTime.consumeY(scrollOffsets.dy)
    }

}
