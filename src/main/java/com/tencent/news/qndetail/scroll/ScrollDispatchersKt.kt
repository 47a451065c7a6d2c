/*
 * Wraps a ScrollConsumerList as a single ScrollListener in either direction, and offers an edge
 * overscroll to listeners in iterator order.
 */
@file:JvmName("ScrollDispatchersKt")

package com.tencent.news.qndetail.scroll

/**
 * [ScrollConsumerList] 中的消费顺序
 */
fun ScrollConsumerList.createForwardDispatcher(): ScrollListener = ForwardScrollDispatcher(this)

/**
 * 从[ScrollConsumerList] 尾部开始消费
 */
fun ScrollConsumerList.createBubblingDispatcher(): ScrollListener = BubblingScrollDispatcher(this)

internal inline fun Iterator<ScrollListener>.dispatchScrollEdge(distance: Float): Boolean {
    var handled = false
    // The loop never stops early: every listener receives the distance, and the result is true if
    // at least one of them handled it.
    for (listener in this) {
        if (listener.onInterceptScrollEdge(distance)) {
            handled = true
        }
    }
    return handled
}
