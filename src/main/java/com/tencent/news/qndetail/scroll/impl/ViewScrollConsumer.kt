/*
 * Applies scroll events directly to a plain View through ViewScrollHelper, horizontal axis first
 * and then vertical. Each axis consumes only what the view actually moved. Scroll-state changes
 * are ignored, and the metric and intercept methods keep the ScrollListener defaults, so this
 * consumer reports no extent, offset or range of its own.
 */
package com.tencent.news.qndetail.scroll.impl

import android.view.View
import android.view.ViewGroup
import com.tencent.news.qndetail.scroll.ScrollListener

class ViewScrollConsumer(
    private val view: View
) : ScrollListener {
    override fun onAwakenScrollBars(child: ViewGroup, scrollBarStyle: Int): Boolean {
        return false
    }

    override fun onScrollStateChanged(viewGroup: ViewGroup, scrollState: Int) {

    }

    override fun onScrolled(viewGroup: ViewGroup, thisTime: IntArray) {
        // Each helper call touches only its own axis of thisTime, so the two calls do not affect
        // each other's amounts.
        ViewScrollHelper.scrollViewHorizontally(view, thisTime)
        ViewScrollHelper.scrollViewVertically(view, thisTime)
    }

    override fun computeConsumerScrollExtent(): Int {
        return super.computeConsumerScrollExtent()
    }

    override fun computeConsumerScrollOffset(): Int {
        return super.computeConsumerScrollOffset()
    }

    override fun computeConsumerScrollRange(): Int {
        return super.computeConsumerScrollRange()
    }

    override fun onInterceptFling(velocityX: Int, velocityY: Int): Int {
        return super.onInterceptFling(velocityX, velocityY)
    }

    override fun onInterceptScrollEdge(distance: Float): Boolean {
        return super.onInterceptScrollEdge(distance)
    }
}
