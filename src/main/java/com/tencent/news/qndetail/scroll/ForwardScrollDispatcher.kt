/*
 * Sends scroll events to every consumer in scrollRegistry in the order of iterator(), whatever the
 * scroll direction. Fling interception returns the first non-negative limit a consumer reports, or
 * -1 if none does, and edge handling goes to dispatchScrollEdge. Summed metrics come from
 * ScrollComputeDispatcher, and ComponentContainer uses this class as its default dispatcher.
 */
package com.tencent.news.qndetail.scroll

import android.view.ViewGroup

class ForwardScrollDispatcher(private val scrollRegistry: ScrollConsumerList) : ScrollComputeDispatcher(scrollRegistry) {


    override fun onInterceptFling(velocity: Int, curr: Int): Int {
        scrollRegistry.iterator().forEach {
            val maxScroll = it.onInterceptFling(velocity, curr)
            if (maxScroll >= 0) {
                return maxScroll
            }
        }
        return -1
    }

    override fun onInterceptScrollEdge(y: Float): Boolean {
        return scrollRegistry.iterator().dispatchScrollEdge(y)
    }

    override fun onScrollStateChanged(containerView: ViewGroup, newState: Int) {
        scrollRegistry.forEach {
            it.onScrollStateChanged(containerView, newState)
        }
    }

    override fun onScrolled(containerView: ViewGroup, scrollState: IntArray) {
        scrollRegistry.forEach {
            it.onScrolled(containerView, scrollState)
        }
    }

}
