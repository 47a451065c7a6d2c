package com.tencent.news.qndetail.scroll.impl

import android.view.View
import android.view.ViewGroup
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qndetail.scroll.consumeAbsY
import com.tencent.news.qndetail.scroll.consumeAllY
import com.tencent.news.qndetail.scroll.y
import com.tencent.news.qndetail.scroll.log

/**
 * Tracks one vertical offset in [0, scrollLimit()] and takes from each scroll delta only the part
 * that fits in that range.
 */
open class BaseScrollConsumer(
    /**
     * 头部 view
     */
    private val headerView: View,
    /**
     * 可选底部view
     */
    private val bottomView: View? = null
) : ScrollListener {

    /**
     * 当前的滚动到位置，以及滚动的百分比变化进度回调。分别为 [0, maxScrollOffset]/[0,1]
     */
    private var scrollPercentCallback: ((currentScrollOffset: Int, scrollPercent: Float) -> Unit)? = null

    /**
     * 折叠位置发生变化时的回调，贴底才算折叠
     */
    private var collapseStateCallback: ((collapsed: Boolean) -> Unit)? = null

    /**
     * 当前滚动高度
     */
    private var currentOffset = 0

    /**
     * 是否完全折叠。
     */
    private var collapsed = false

    /**
     * 是否启用滚动范围限制到标准滚动范围内，默认启用。
     *
     * 启用时可滚动范围为 [0, maxScrollOffset]，否则为 [0, contentHeight]
     */
    private var limitToScrollRange = true

    /**
     * 是否初次通知
     */
    private var firstState = true

    /**
     * 当前百分比变化比例。
     *
     * @return 0% - 100%
     */
    fun getScrollPercent(): Float {
        // When the footer is as tall as the content or taller, maxScrollOffset is 0 and the
        // percent is reported as 0.
        val max = maxScrollOffset()
        if (max == 0) return 0f
        return (clampedOffset().toFloat() / max)
    }

    /**
     * 重置为了最大值。进行折叠
     */
    fun scrollToLimit() = setCurrentOffset(scrollLimit())

    /**
     * 重置为0
     */
    fun scrollToTop() = setCurrentOffset(0)

    /**
     * 通知外观发生变化
     */
    fun notifyScrollPercent() {
        scrollPercentCallback?.invoke(clampedOffset(), getScrollPercent())
    }

    /**
     * 底部的高度
     */
    open fun getFooterHeight(): Int = bottomView?.height ?: 0

    /**
     * 可折叠内容的高度
     */
    open fun getContentHeight(): Int = headerView.height

    /**
     * 最大滚动高度。
     */
    fun maxScrollOffset(): Int = maxOf(0, getContentHeight() - getFooterHeight())

    /**
     * 根据[limitToScrollRange] 动态计算的最后距离
     */
    fun scrollLimit(): Int = if (limitToScrollRange) maxScrollOffset() else getContentHeight()

    /**
     * @return currentOffset <= maxOffset? currentOffset: maxOffset
     */
    private fun clampedOffset(): Int = minOf(currentOffset, maxScrollOffset())

    /**
     * The current offset, held within the scroll range (a header hands it on to what it moves).
     */
    fun getClampedOffset(): Int = clampedOffset()

    fun getCollapseCallback(): ((collapsed: Boolean) -> Unit)? = collapseStateCallback

    /**
     * 当前滚动高度
     */
    fun getCurrentOffset(): Int = currentOffset

    /**
     * 已完全折叠时，重新设置回折叠位置。
     * 比如一些类型的[headerView]会重新进行布局，导致原来的[currentOffset] 不再处于完全折叠状态。
     */
    fun restoreCollapsedOffset() {
        // With header 300, footer 100 and offset 200, a header grown to 400 raises the limit to
        // 300, so a collapsed header goes back to 300.
        if (collapsed) setCurrentOffset(scrollLimit())
    }

    override fun onScrolled(
        recyclerView: ViewGroup,
        scrollDistance: IntArray
    ) = consumeScroll(scrollDistance)

    fun consumeScroll(scrollDistance: IntArray) {
        log { "HangingScrollConsumer: ${scrollDistance.log}" }
        // Example with limit 200 and offset 150: a delta of +80 gives 230, so only 50 is consumed
        // and the rest passes to later consumers.
        val mScrollRange = scrollLimit()
        val newCurrentOffset = currentOffset + scrollDistance.y
        when {
            // Scrolling past the top consumes just enough to reach 0.
            newCurrentOffset < 0 -> scrollDistance.consumeAbsY(currentOffset)
            newCurrentOffset > mScrollRange -> scrollDistance.consumeAbsY(mScrollRange - currentOffset)
            else -> scrollDistance.consumeAllY()
        }

        // The unclamped value is passed; setCurrentOffset clamps it to [0, scrollLimit()].
        setCurrentOffset(newCurrentOffset)
    }

    /**
     * 设置是否启用滚动限制，
     *
     * @param limitToScrollRange = true: 最多滚动到 maxScrollOffset
     *
     * limitToScrollRange = false: 最多滚动到 contentHeight
     *
     * @see scrollLimit
     */
    fun setLimitToScrollRange(limitToScrollRange: Boolean) {
        this.limitToScrollRange = limitToScrollRange
    }

    /**
     * 是否完全折叠
     * [currentOffset] >= maxScrollOffset() 且 contentHeight() != 0 说明可以完全折叠
     */
    private fun setCollapsed(collapsed: Boolean) {
        // firstState forces a first notice even when the state starts out false, so listeners
        // always learn the initial state.
        if (this.collapsed != collapsed || firstState) {
            // 折叠状态变化或首次时通知
            firstState = false
            collapseStateCallback?.invoke(collapsed)
        }
        this.collapsed = collapsed
    }

    /**
     * ([currentScrollOffset], scrollPercent]
     */
    fun setPercentCallback(callback: ((currentScrollOffset: Int, scrollPercent: Float) -> Unit)?) {
        this.scrollPercentCallback = callback
    }

    /**
     * 折叠状态发生变化时，滚动回调
     */
    fun setCollapseCallback(callback: ((collapsed: Boolean) -> Unit)?) {
        this.collapseStateCallback = callback
    }

    protected fun setCurrentOffset(offset: Int) {
        currentOffset = maxOf(0, minOf(offset, scrollLimit()))
        // A zero content height never counts as collapsed, even though an offset of 0 then equals
        // maxScrollOffset.
        setCollapsed(currentOffset >= maxScrollOffset() && getContentHeight() != 0)
        notifyScrollPercent()
    }

}
