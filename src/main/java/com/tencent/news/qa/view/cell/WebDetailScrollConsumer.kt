/*
 * Connects the detail page's web view to nested scrolling. Extent, offset and range come from the
 * initialized web view, or 0 when there is none. Scroll events, edge interception and scrollbar
 * awakening go to the web view container only while the page enables web content scroll. Otherwise
 * the events are dropped and both boolean queries answer false.
 */
package com.tencent.news.qa.view.cell

import android.view.ViewGroup
import com.tencent.news.qa.view.cell.webdetail.QADetailPage
import com.tencent.news.qndetail.scroll.ScrollListener

class WebDetailScrollConsumer(private val page: QADetailPage): ScrollListener {

    /**
     * The consumer is looked up again on each call, so a change to enableWebContentScroll applies
     * from the next event.
     */
    private fun getScrollConsumer(): ScrollListener? {
        val enableScroll = page.enableWebContentScroll()
        return if (enableScroll) page.webViewContainer else null
    }
    override fun computeConsumerScrollExtent(): Int {
        return page.initializedWebView?.computeVerticalScrollExtent() ?: 0
    }

    override fun computeConsumerScrollOffset(): Int {
        return page.initializedWebView?.computeVerticalScrollOffset() ?: 0
    }

    override fun computeConsumerScrollRange(): Int {
        return page.initializedWebView?.computeVerticalScrollRange() ?: 0
    }

    override fun onAwakenScrollBars(scrollView: ViewGroup, duration: Int): Boolean {
        return getScrollConsumer()?.onAwakenScrollBars(scrollView, duration) ?: false
    }

    override fun onInterceptScrollEdge(yVelocity: Float): Boolean {
        return getScrollConsumer()?.onInterceptScrollEdge(yVelocity) ?: false
    }

    override fun onScrollStateChanged(scrollView: ViewGroup, newState: Int) {
        getScrollConsumer()?.onScrollStateChanged(scrollView, newState)
    }

    override fun onScrolled(scrollView: ViewGroup, offsets: IntArray) {
        getScrollConsumer()?.onScrolled(scrollView, offsets)
    }

}
