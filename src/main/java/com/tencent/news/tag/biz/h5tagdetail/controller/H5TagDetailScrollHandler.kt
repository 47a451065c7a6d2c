/*
 * Splits each vertical scroll delta between the host container, the embedded web view and the
 * floating header, depending on whether the header is expanded. While the header is collapsed, any
 * delta the web view can absorb is consumed and passed on with scrollBy. If the web view is at its
 * bottom edge and has not scrolled, a damped offset builds up and an expand is queued. While the
 * header is expanded, pulling down before any web scroll consumes the delta and queues a collapse.
 * The flags and floatInitY carry over between onScrolled calls and are applied and cleared in
 * onScrollStateChanged for any state other than 1.
 */
package com.tencent.news.tag.biz.h5tagdetail.controller

import android.view.ViewGroup
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qndetail.scroll.consumeAllY
import com.tencent.news.qndetail.scroll.consumeY
import com.tencent.news.qndetail.scroll.y
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.biz.h5tagdetail.view.H5TagDetailFloat
import com.tencent.news.utils.view.ViewUtils

/**
 * Scroll handler for H5TagDetail pages with float header.
 * Handles the complex web/native hybrid scroll logic.
 */
class H5TagDetailScrollHandler(
    private val headerView: H5TagDetailFloat
) : ScrollListener {

    companion object {
        /**
         * Upper bound for the damped offset kept in floatInitY.
         */
        private val MAX_FLOAT_OFFSET = getDimenFloat(ResourceIds.D84)
    }

    private var lastScrollY = 0
    /**
     * Set once the web view takes part in the gesture, or on a zero delta. It blocks the damped
     * collapse, and at an edge it makes the handler consume and stop the fling instead of
     * expanding.
     */
    private var webScrolled = false
    private var needExpand = false
    private var needCollapse = false
    /**
     * Damped header offset built up during the current gesture, from 0 up to MAX_FLOAT_OFFSET.
     */
    private var floatInitY = 0f

    override fun onScrollStateChanged(recyclerView: ViewGroup, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != 1) {
            // Special case: 吸顶后触发展开，则手指抬起时停止fling
            if (needExpand) {
                // Stopping the fling first keeps leftover momentum from moving the content after
                // the header switches.
                findComponentContainer()?.stopFling()
                headerView.doFloatExpand()
                needExpand = false
            } else if (needCollapse) {
                // Special case: 悬浮后触发吸顶，则手指抬起时停止fling
                findComponentContainer()?.stopFling()
                headerView.doFloatCollapse()
                needCollapse = false
            }
            // Reset state
            webScrolled = false
            // Without this reset, the next gesture would start its damping from the old offset.
            floatInitY = 0f
        }
        logScrollEvent("onScrollStateChanged, newState:$newState")
    }

    override fun onScrolled(recyclerView: ViewGroup, deltaXY: IntArray) {
        if (headerView.isFloatExpand()) {
            parseScrollWhenFloatExpand(deltaXY)
        } else {
            // 场景1: Header悬浮
            parseScrollWhenFloatCollapse(deltaXY)
        }
    }

    /**
     * 策略：网页未滚动时
     * 1. 先操作，用CL自身滚动部分，悬浮部分滚动（网页 "先滚浮头，再滚网页" 变更）
     */
    private fun parseScrollWhenFloatCollapse(parent: IntArray) {
        val scrollY = parent.y
        val baseWebView = headerView.findBaseWebView() ?: return
        val canScroll = baseWebView.canScrollVertically(scrollY)

        when {
            scrollY == 0 -> {
                logScrollEvent("parseScrollWhenFloatCollapse-scrollY：0")
                webScrolled = true
            }
            !canScroll -> {
                // Once the web view has scrolled in this gesture, reaching its edge ends the
                // movement instead of expanding the header.
                if (webScrolled) {
                    // 网页滚动停止，但是页面滑动未停止内容区第一次到了边界
                    parent.consumeAllY()
                    // 到达边界值，不能fling了
                    findComponentContainer()?.stopFling()
                    logScrollEvent("parseScrollWhenFloatCollapse-到达边界，不能滚动")
                } else {
                    // 手指向上，fling到底,要触发吸顶
                    if (scrollY > 0) {
                        needExpand = true
                        expandFloatWithDamping(scrollY, parent)
                        logScrollEvent("parseScrollWhenFloatCollapse-到达边界，接着滚动")
                    }
                }
            }
            else -> {
                // 触发网页滚动
                webScrolled = true
                needExpand = false
                needCollapse = false
                // 获取网页剩下可滚动的距离
                val totalContentHeight = getWebContentHeight()
                val webViewHeight = baseWebView.height
                val webViewScrollY = baseWebView.webScrollY

                logScrollEvent("parseScrollWhenFloatCollapse-h5开始滚动")
                // For a negative delta, the range is the current web scroll offset. For a positive
                // delta, it is the content height minus the view height minus that offset. For
                // example, content 3000, view 1000 and offset 500 give 1500 for scrollY 80 and 500
                // for scrollY -80. Short content gives 0.
                val webScrollRange = if (totalContentHeight > webViewHeight && (webViewScrollY != 0 || canScroll)) {
                    if (scrollY < 0) webViewScrollY
                    else kotlin.math.abs(totalContentHeight - webViewHeight - kotlin.math.abs(webViewScrollY))
                } else 0

                // A delta within range is consumed as it is. A larger delta is clamped to the
                // range with its sign kept and fully consumed, so the container does not scroll
                // it.
                if (kotlin.math.abs(scrollY) < webScrollRange) {
                    lastScrollY = scrollY
                    parent.consumeY(scrollY)
                } else {
                    lastScrollY = if (scrollY > 0) webScrollRange else -webScrollRange
                    parent.consumeAllY()
                }

                // 执行滚动处理
                baseWebView.scrollBy(0, lastScrollY)
            }
        }
    }

    /**
     * 策略：吸顶
     * 网页未滚动且向下拉时收起浮层，否则标记网页已滚动
     */
    private fun parseScrollWhenFloatExpand(parent: IntArray) {
        val scrollY = parent.y
        if (scrollY < 0 && !webScrolled) {
            needCollapse = true
            collapseFloatWithDamping(kotlin.math.abs(scrollY), parent)
        } else {
            webScrolled = true
        }
    }

    /**
     * 悬浮高度减小（阻尼效果）
     */
    private fun collapseFloatWithDamping(scrollY: Int, parent: IntArray) {
        // Each step adds 30% of the delta, capped at MAX_FLOAT_OFFSET. With floatInitY 0 and delta
        // 100, the header collapses by 30 while all 100 is consumed.
        val newOffset = if (floatInitY + scrollY * 0.3f > MAX_FLOAT_OFFSET) {
            MAX_FLOAT_OFFSET.toFloat()
        } else {
            floatInitY + scrollY * 0.3f
        }
        parent.consumeAllY()
        headerView.collapseFloat((newOffset - floatInitY).toInt())
        floatInitY = newOffset
    }

    /**
     * 累计浮层偏移（阻尼效果），只消费部分滚动距离
     */
    private fun expandFloatWithDamping(scrollY: Int, parent: IntArray) {
        // Only the part not turned into offset is consumed. With floatInitY 0 and delta 100, the
        // offset becomes 30 and 70 is consumed. Once the cap is reached, the whole delta is
        // consumed.
        val newOffset = if (floatInitY + scrollY * 0.3f > MAX_FLOAT_OFFSET) {
            MAX_FLOAT_OFFSET.toFloat()
        } else {
            floatInitY + scrollY * 0.3f
        }
        parent.consumeY((scrollY - (newOffset - floatInitY)).toInt())
        floatInitY = newOffset
    }

    private fun logScrollEvent(action: String) {
        // Logging is disabled.
    }

    // ComponentContainer 相关方法
    private fun findComponentContainer(): ComponentContainer? {
        // Returns null when there is no web view or no enclosing ComponentContainer, and the
        // stopFling calls are then skipped.
        val baseWebView = headerView.findBaseWebView() ?: return null
        return ViewUtils.findAncestorByClass(baseWebView, ComponentContainer::class.java)
    }

    private fun getWebContentHeight(): Int {
        val baseWebView = headerView.findBaseWebView() ?: return 0
        // Scales the content height so it can be compared with the view height and scroll offset.
        // Returns 0 when there is no web view.
        return (baseWebView.contentHeight * baseWebView.scale).toInt()
    }
}
