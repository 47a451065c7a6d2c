/*
 * Forwards each listener call it overrides to whichever ScrollListener the provider returns at
 * that moment, so the real target can be swapped at runtime without re-registering this wrapper.
 */
package com.tencent.news.qndetail.scroll

import android.view.ViewGroup

/**
 * 允许在运行时切换被委托的滚动消费者的包装类。
 */
internal class DelegatingScrollConsumer(
    private val provider: () -> ScrollListener
) : ScrollListener {

    /**
     * Nothing is cached: the provider runs again on every forwarded call, so a change in what it
     * returns takes effect at the very next call.
     */
    private fun resolve(): ScrollListener = provider()

    override fun onScrolled(recyclerView: ViewGroup, scrollDistance: IntArray?) {
        resolve().onScrolled(recyclerView, scrollDistance)
    }

    override fun computeConsumerScrollRange(): Int = resolve().computeConsumerScrollRange()

    override fun computeConsumerScrollOffset(): Int = resolve().computeConsumerScrollOffset()

    override fun computeConsumerScrollExtent(): Int = resolve().computeConsumerScrollExtent()

    /**
     * The target's answer is returned unchanged, so this wrapper never consumes any velocity
     * itself.
     */
    override fun onInterceptFling(velocityY: Int, scrollRange: Int): Int =
        resolve().onInterceptFling(velocityY, scrollRange)

    override fun onAwakenScrollBars(recyclerView: ViewGroup, verticalScrolling: Int): Boolean =
        resolve().onAwakenScrollBars(recyclerView, verticalScrolling)

    override fun onInterceptScrollEdge(distance: Float): Boolean =
        resolve().onInterceptScrollEdge(distance)

    override fun onScrollStateChanged(recyclerView: ViewGroup, newState: Int) {
        resolve().onScrollStateChanged(recyclerView, newState)
    }
}
