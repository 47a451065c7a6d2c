/*
 * Sends scroll events to the consumers in scrollRegistry and picks the walk order from the scroll
 * direction. A positive fling velocity and a negative edge dy walk iterator(), the other signs
 * walk snapshotIterator(). Fling interception stops at the first consumer that returns a
 * non-negative limit, and -1 means no consumer claimed it. Totals for extent, offset, range and
 * scroll-bar wakeup come from ScrollComputeDispatcher.
 */
package com.tencent.news.qndetail.scroll

import android.view.ViewGroup

/**
 * 气泡型实现 事件分发实现,向滚动方向上冒气泡型 事件分发。
 * 按滚动方向选择消费者的分发顺序。
 */
class BubblingScrollDispatcher(private val scrollRegistry: ScrollConsumerList) :
    ScrollComputeDispatcher(scrollRegistry) {

    override fun onInterceptFling(velocity: Int, curr: Int): Int {
        // A zero velocity falls into the else branch, so it takes the snapshot walk.
        if (velocity > 0) {
            scrollRegistry.iterator()
                .forEach {
                    val maxScroll = it.onInterceptFling(velocity, curr)
                    if (maxScroll >= 0) {
                        return maxScroll
                    }
                }
        } else {
            scrollRegistry.snapshotIterator()
                .forEach {
                    val maxScroll = it.onInterceptFling(velocity, curr)
                    if (maxScroll >= 0) {
                        return maxScroll
                    }
                }
        }
        return -1
    }

    override fun onInterceptScrollEdge(y: Float): Boolean {
        return if (y < 0) {
            scrollRegistry.iterator().dispatchScrollEdge(y)
        } else {
            scrollRegistry.snapshotIterator().dispatchScrollEdge(y)
        }
    }

    override fun onScrollStateChanged(containerView: ViewGroup, newState: Int) {
        scrollRegistry.forEach {
            it.onScrollStateChanged(containerView, newState)
        }
    }

    override fun onScrolled(containerView: ViewGroup, scrollState: IntArray) {
        // A zero y counts as the positive case and goes through forEach. Only a negative y uses
        // forEachSnapshot, while onScrollStateChanged always uses forEach.
        if (scrollState.y >= 0) {
            scrollRegistry.forEach {
                it.onScrolled(containerView, scrollState)
            }
        } else {
            scrollRegistry.forEachSnapshot {
                it.onScrolled(containerView, scrollState)
            }
        }

    }
}
