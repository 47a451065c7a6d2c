/*
 * A FrameLayout that runs its touch handling and vertical scrolling through a NestedScrollControl,
 * and sends scroll callbacks on to the consumers in scrollRegistry through scrollDispatcher. Touch
 * events reach the delegate only when interception is allowed and at least one consumer is
 * registered. When disableScrolling is set, the view takes every event itself without scrolling.
 * Because it is a ScrollListener too, it answers the same fling, edge and metric calls its
 * consumers get, and its scroll-bar metrics come from the delegate.
 */
package com.tencent.news.qndetail.scroll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 滚动分发器容器类
 *
 */
open class ComponentContainer @JvmOverloads constructor(
    context: Context,

    attrs: AttributeSet? = null,

    defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr), ScrollListener {

    /**
     * 滚动消费者列表
     */
    val scrollRegistry = ScrollConsumerList()

    /**
     * 滚动分发器
     */
    var scrollDispatcher: ScrollListener = ForwardScrollDispatcher(scrollRegistry)

    /**
     * 滚动控制器，负责处理本容器的触摸事件和滚动
     */
    private var _scrollDelegate: NestedScrollControl? = null

    /**
     * 是否使用标准滚动
     */
    var isUseNormalScroll = false

    /**
     * Built lazily on first access, so it reads isUseNormalScroll and enableConsumeEventWhenFling
     * as they are at that moment. Changing either later has no effect on a delegate that already
     * exists. The dispatcher is passed as a lambda, not a value, so the delegate gets whatever
     * scrollDispatcher holds when the lambda runs.
     */
    var scrollDelegate: NestedScrollControl
        get() {
            if (_scrollDelegate == null) {
                _scrollDelegate = NestedOverScroller(
                    this,
                    DelegatingScrollConsumer {
                        scrollDispatcher
                    },
                    isUseNormalScroll
                ).apply {
                    this.flingInterceptEnabled = enableConsumeEventWhenFling
                }
            }
            // The !! holds because the branch above fills the field when it is null. A delegate
            // given through the setter skips the lazy build.
            return _scrollDelegate!!
        }
        set(value) {
            _scrollDelegate = value
        }

    /**
     * true 禁止拦截触摸事件
     */
    var disableInterception = false

    /**
     * true 禁止处理触摸事件
     */
    var disableScrolling = false

    /**
     * true 消化[requestDisallowInterceptTouchEvent]请求 事件拦截
     */
    var eatRequestDisallowInterceptTouchEvent = false

    /**
     * 把fling事件拦截在本容器处理
     */
    var enableConsumeEventWhenFling: Boolean = false

    /**
     * 判断是否可以拦截触摸事件
     *
     */
    private fun canIntercept(): Boolean {
        // Refusing here when disabled or when no consumer is registered leaves events to children
        // and the usual view flow.
        if (disableInterception) {
            return false
        }
        return !scrollRegistry.isEmpty()
    }

    override fun awakenScrollBars(): Boolean {
        return super.awakenScrollBars()
    }

    override fun awakenScrollBars(startDelay: Int): Boolean {
        return super.awakenScrollBars(startDelay)
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // A caller-supplied canScrollVertically lambda fully replaces the delegate's answer.
        canScrollVertically?.let {
            return it.invoke(direction)
        }

        return scrollDelegate.canScroll(direction)
    }

    /**
     * 自定义canScrollVertically()的方法
     */
    var canScrollVertically: ((Int) -> Boolean)? = null

    /**
     * The consumer metrics reuse this view's vertical scroll-bar metrics, which in turn come from
     * scrollDelegate.
     */
    override fun computeConsumerScrollExtent(): Int {
        return computeVerticalScrollExtent()
    }

    override fun computeConsumerScrollOffset(): Int {
        return computeVerticalScrollOffset()
    }

    override fun computeConsumerScrollRange(): Int {
        return computeVerticalScrollRange()
    }

    /**
     * The framework calls this while drawing, and forwarding it lets the delegate move its own
     * scrolling forward.
     */
    override fun computeScroll() {
        scrollDelegate.computeScroll()
    }


    /**
     * 总可被内容所滚动的距离，其实就是滚动条所对应的滚动块的高度
     */
    override fun computeVerticalScrollExtent(): Int {
        return scrollDelegate.getScrollExtent()
    }

    /**
     * 当前所滚动的垂直偏移量
     */
    override fun computeVerticalScrollOffset(): Int {
        return scrollDelegate.getScrollOffset()
    }

    /**
     * 整个垂直方向可以滚动的距离，也就是滚动条所对应的滚动范围，也可以理解为所有内容的高度
     */
    override fun computeVerticalScrollRange(): Int {
        return scrollDelegate.getScrollRange()
    }

    override fun onInterceptFling(velocity: Int, flingDistance: Int): Int {
        return scrollDelegate.onInterceptFling(velocity, flingDistance)
    }

    override fun onInterceptScrollEdge(dy: Float): Boolean {
        return scrollDelegate.onInterceptScrollEdge(dy)
    }

    /**
     * 事件拦截：[disableScrolling] 为 true 时直接拦截，
     * 否则在 [canIntercept] 成立时交由 [scrollDelegate] 判断。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true takes every gesture from the children, and onTouchEvent also returns
        // true. A view with disableScrolling set therefore eats touches and does not scroll.
        if (disableScrolling) {
            return true
        }
        return if (!canIntercept()) false else scrollDelegate.handleTouchEvent(ev)
    }

    override fun onScrollStateChanged(view: ViewGroup, newState: Int) {
        scrollDispatcher.onScrollStateChanged(view, newState)
    }

    /**
     * Unlike onScrollStateChanged, the delta goes to scrollDelegate and not straight to
     * scrollDispatcher.
     */
    override fun onScrolled(view: ViewGroup, dis: IntArray) {
        scrollDelegate.consumeScrollDelta(dis)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (disableScrolling) {
            return true
        }
        return if (!canIntercept()) {
            false
        } else scrollDelegate.onTouchEvent(event)
    }

    /**
     * [eatRequestDisallowInterceptTouchEvent] 为 true 时忽略该请求
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Ignoring the request keeps a child from switching off this container's
        // onInterceptTouchEvent.
        if (!eatRequestDisallowInterceptTouchEvent) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }

    override fun scrollBy(x: Int, y: Int) {
        scrollDelegate.scrollBy(x, y)
    }

    /**
     * Gives back the delegate's isAtTop answer and makes no other call.
     */
    fun stopFling(): Boolean {
        return scrollDelegate.isAtTop()
    }

    /**
     * A zero scrollBy runs the delegate's scroll path without moving anything.
     */
    fun triggerBinding() {
        scrollDelegate.scrollBy(0, 0)
    }

    /**
     * Scroll-bar wakeup uses the shared ScrollConsumerDefaults handling, with this view as the
     * consumer.
     */
    override fun onAwakenScrollBars(view: ViewGroup, duration: Int): Boolean {
        return ScrollConsumerDefaults.onAwakenScrollBars(this, view, duration)
    }
}
