/*
 * Declares the controls a nested-scroll container offers to outside callers. They cover switching
 * scrolling on or off, asking for position, offset, extent and range, collapsing with an optional
 * callback, feeding scroll deltas and touch events, and intercepting edge overscroll and flings.
 */
package com.tencent.news.qndetail.scroll

import android.view.MotionEvent

/**
 * 对外暴露的嵌套滚动控制方法
 */
interface NestedScrollControl {

    fun setScrollEnabled(enable: Boolean)

    fun isAtTop(): Boolean

    /**
     * The callback defaults to null, so callers that need no notification can omit it.
     */
    fun setCollapsedAnimated(collapse: Boolean, callback: (() -> Boolean)? = null)

    fun getScrollOffset(): Int

    fun getScrollExtent(): Int

    fun consumeScrollDelta(offset: IntArray)

    fun canScroll(scrollType: Int): Boolean
    fun getScrollRange(): Int

    fun scrollBy(x: Int, y: Int)
    fun onTouchEvent(event: MotionEvent): Boolean
    fun handleTouchEvent(event: MotionEvent): Boolean
    fun computeScroll()

    fun onInterceptScrollEdge(distance: Float): Boolean

    /**
     * 返回值表示自行消费，不需要再上报给[ScrollListener]。
     *
     * @param velocityY 正数表示要向下滚，也就是顶部头部收起（折叠可见部分）
     * 负数表示要向上滚 头部展开（折叠不可见部分）
     * @param scrollRange = lastY - firstY;
     */
    fun onInterceptFling(velocityY: Int, scrollRange: Int): Int
}
