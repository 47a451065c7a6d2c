/*
 * Forwards every scroll callback to the container's inner webViewContainer listener, but only
 * while the container is rendered, visible and taller than zero. Otherwise the events are dropped
 * and the Boolean callbacks answer false.
 */
package com.tencent.news.subpage

import android.view.View
import android.view.ViewGroup
import com.tencent.news.qndetail.scroll.ScrollListener

class RelateScrollConsumer(
    private val container: RelateWebViewContainer
) : ScrollListener {

    override fun onScrollStateChanged(container: ViewGroup, scrollState: Int) {
        this.resolveConsumer()?.onScrollStateChanged(container, scrollState)
    }

    override fun onScrolled(container: ViewGroup, offsets: IntArray) {
        this.resolveConsumer()?.onScrolled(container, offsets)
    }

    override fun onAwakenScrollBars(container: ViewGroup, fullScroll: Int): Boolean {
        // A false result here means the event was not handled, which also covers the case where no
        // consumer resolved.
        return this.resolveConsumer()?.onAwakenScrollBars(container, fullScroll) ?: false
    }

    override fun onInterceptScrollEdge(delta: Float): Boolean {
        return this.resolveConsumer()?.onInterceptScrollEdge(delta) ?: false
    }

    /**
     * The target is found again on every event, so a container that becomes hidden or shrinks to
     * zero height stops taking scroll input at once.
     */
    fun resolveConsumer(): ScrollListener? {
        return container.run {
            if (isRendered && this@run.visibility == View.VISIBLE && this@run.height > 0) {
                this@run.webViewContainer
            } else null
        }
    }
}
