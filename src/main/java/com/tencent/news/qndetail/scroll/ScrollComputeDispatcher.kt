/*
 * The base of the scroll dispatchers: it answers the scroll-bar metric queries by adding up each
 * consumer's value across scrollRegistry. Fling, edge and scroll callbacks are left to subclasses.
 * With an empty registry every total is 0 and onAwakenScrollBars returns false.
 */
package com.tencent.news.qndetail.scroll

import android.view.ViewGroup

/**
 * 基本的滚动计算事件分发器,值分发计算相关的，其他的由子类进行实现
 *
 */
abstract class ScrollComputeDispatcher(private val scrollRegistry: ScrollConsumerList) :
    ScrollListener {

    override fun computeConsumerScrollExtent(): Int {
        var totalScrollExtent = 0
        scrollRegistry.forEach {
            totalScrollExtent += it.computeConsumerScrollExtent()
        }
        return totalScrollExtent
    }

    override fun computeConsumerScrollOffset(): Int {
        var totalScrollOffset = 0
        scrollRegistry.forEach {
            totalScrollOffset += it.computeConsumerScrollOffset()
        }
        return totalScrollOffset
    }

    override fun computeConsumerScrollRange(): Int {
        var totalScrollRange = 0
        scrollRegistry.forEach {
            totalScrollRange += it.computeConsumerScrollRange()
        }
        return totalScrollRange
    }

    override fun onAwakenScrollBars(containerView: ViewGroup, delay: Int): Boolean {
        var awaken = false
        scrollRegistry.forEach {
            // The call comes before "|| awaken", so every consumer is woken even after one has
            // returned true. Swapping the operands would skip the rest.
            awaken = it.onAwakenScrollBars(containerView, delay) || awaken
        }
        return awaken
    }
}
