/*
 * Moves a pinned header, an optional middle view, a scrolling content view and an optional bottom
 * view together as the header collapses. BaseScrollConsumer keeps the offset and calls back into
 * this class. The percent callback translates the views through consumeScroll(offset) and passes
 * offset and percent on to those views that listen, while the collapse callback records the state
 * and passes it on the same way. For hanging headers, a LayoutChangeWatcher on the header
 * repositions everything when the collapsible height changes.
 */
package com.tencent.news.qndetail.scroll.impl

import android.view.View
import com.tencent.news.qndetail.scroll.create
import kotlin.jvm.JvmOverloads

/**
 * 锁定在头部的多个view 的批量联动滚动顶
 */
open class HangingHeaderPageScrollConsumer @JvmOverloads constructor(
    /**
     * 头部view
     */
    internal val headerView: View,
    /**
     * 中间仅有动画，没有额外margin 的view
     */
    private val middle: View?,
    /**
     * 下拉view
     */
    private val content: View,
    /**
     * 跟可下啦的view 等高的view,没有动画效果
     */
    private val bottom: View? = null,

    /**
     * 是否为悬浮头部；为 true 时监听头部布局变化
     */
    internal val isHangingHeader: Boolean = true
) : BaseScrollConsumer(headerView, middle) {

    /**
     * 是否启用[middle]
     */
    private var middleLocked = false
    /**
     * While true, every consumeScroll brings content's bottom padding into line with the footer
     * height.
     */
    private var paddingLocked = true
    /**
     * Mirrors the base collapsed state; it is written only by the collapse callback.
     */
    private var collapsed2 = false

    /**
     * 头部高度变化的监听
     */
    private var layoutWatcher: LayoutChangeWatcher? = null

    init {
        // Runs on every setCurrentOffset, with offset already clamped to maxScrollOffset.
        setPercentCallback { offset, percent ->
            consumeScroll(offset)
            forEachView {
                it.notifyScrollPercent(offset, percent)
            }
        }
        setCollapseCallback { collapsed ->
            collapsed2 = collapsed
            forEachView {
                it.notifyCollapseState(collapsed)
            }
        }

        if (isHangingHeader) {
            // The watcher compares getContentHeight, so a change in middle's height counts while
            // middleLocked is true, though only when the header itself lays out.
            val watcher = LayoutChangeWatcher({ getContentHeight() }, Runnable {
                // 高度变化且已折叠时，重新定位到折叠位置
                if (isCollapsed2()) restoreCollapsedOffset()
                // 还原隐藏的头部
                consumeScroll(create(3, 0, 0))
            })
            watcher.attach(headerView)
            layoutWatcher = watcher
        }
    }

    /**
     * 根据 currentOffset 动态调整各类子view 的偏移状态
     */
    open fun consumeScroll(offset: Int) {
        // 头部随滚动上移
        headerView.translationY = -offset.toFloat()
        // 启用中部view 的处理
        if (middleLocked && null != middle) {
            // 把middle 贴合在header 的底部。
            middle.translationY = headerView.translationY + getContentHeight() - viewHeight(middle)
        }

        // 由于顶部的view 有时候会折叠，导致content整体高度变化了，需要动态修改padding
        content.translationY = (getContentHeight() - getCurrentOffset()).toFloat()
        // content sits at contentHeight minus currentOffset, for example a 300 header at offset
        // 100 puts content at 200.
        if (paddingLocked) setContentPaddingBottom()
    }

    /**
     * 可以收起的头高度（headerView + middle 的高度）
     */
    override fun getContentHeight(): Int = viewHeight(headerView) + if (middleLocked) viewHeight(middle) else 0

    /**
     * pinned 的底部高度。
     */
    override fun getFooterHeight(): Int = viewHeight(middle) + viewHeight(bottom)

    /**
     * 锁定[middle] view 的贴合效果
     */
    fun lockMiddle(locked: Boolean) {
        // Only sets the flag; heights and positions change at the next layout or scroll.
        middleLocked = locked
    }

    fun isCollapsed2(): Boolean = collapsed2

    /**
     * 为 true 时取消滚动范围限制，同时不再同步 content 的底部 padding
     */
    fun limitToScrollRange(limited: Boolean) {
        // The argument is inverted: true lifts the base range limit, allowing offsets up to the
        // full content height, and stops padding sync.
        super.setLimitToScrollRange(!limited)
        paddingLocked = !limited
    }

    /**
     * 是否同步 content 的底部 padding
     */
    fun lockContentPadding(locked: Boolean) {
        paddingLocked = locked
    }

    /**
     * 移除头部布局变化的监听
     */
    fun detachLayoutWatcher() {
        layoutWatcher?.detach()
    }

    /**
     * A null view counts as height 0, so a missing middle or bottom adds nothing.
     */
    fun viewHeight(view: View?): Int = view?.height ?: 0

    private fun setContentPaddingBottom() {
        // Padding is set only when it differs, which avoids a setPadding call and the layout
        // request it causes on every scroll frame.
        if (content.paddingBottom != getFooterHeight()) {
            content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, getFooterHeight())
        }
    }

    private fun forEachView(action: (View) -> Unit) {
        // Null optional views are dropped, so only views that exist receive notifications.
        listOf(headerView, middle, content, bottom)
            .filterNotNull()
            .forEach(action)
    }
}
