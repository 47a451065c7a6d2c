/*
 * Passes the container's nested scroll to the web view. onScrolled runs the horizontal helper,
 * which does nothing, and then the vertical helper, which scrolls the page and records what it
 * used in consumed. State changes are ignored and scroll bars are never awakened.
 */
package com.tencent.news.webview

import android.view.ViewGroup
import com.tencent.news.qndetail.scroll.ScrollListener

class CustomWebViewScrollConsumer(view: BaseWebView?):ScrollListener {
    val view: BaseWebView? = view

    override fun onScrollStateChanged(
        containerView: ViewGroup,
        newState: Int
    ) {
    }

    override fun onScrolled(
        containerView: ViewGroup,
        consumed: IntArray
    ) {
        view?.let { scrollByX(it, consumed) }
        view?.let { scrollByY(it, consumed) }
    }

    override fun onAwakenScrollBars(
        containerView: ViewGroup,
        delay: Int
    ): Boolean {
        return false
    }

}
