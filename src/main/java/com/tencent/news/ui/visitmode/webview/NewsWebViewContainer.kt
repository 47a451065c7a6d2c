package com.tencent.news.ui.visitmode.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qndetail.scroll.consumeY
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.webview.NewsWebView

/**
 * Holds a detail page's web view. Nested scrolls go to the web view first (WebViewScrollDelegate),
 * the float card layer follows the web content's scroll position, and the part of the content
 * seen so far is reported on the bound element (VisitModeExposureTracker).
 */
class NewsWebViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ScrollListener {

    private var webView: NewsWebView? = null
    private var scrollDelegate: WebViewScrollDelegate? = null
    private var floatViewContainer: NewsDetailFloatCardContainerView? = null
    private val exposureTracker = VisitModeExposureTracker()

    fun setFloatViewContainer(container: NewsDetailFloatCardContainerView?) {
        floatViewContainer = container
    }

    /**
     * The view on which the exposure of the web content is reported.
     */
    fun bindReportElement(view: View) {
        exposureTracker.setReportView(view)
    }

    /**
     * Replaces the web view held here; onWebScrolled gets the web view's scroll x and y on every
     * scroll of its content.
     */
    @JvmOverloads
    fun addWebView(
        webView: NewsWebView,
        params: ViewGroup.LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
        onWebScrolled: ((Int, Int) -> Unit)? = null
    ) {
        this.webView?.let { removeView(it) }
        // A pooled web view may still sit in its previous parent.
        ViewUtils.removeViewSafely(webView)
        this.webView = webView
        scrollDelegate = WebViewScrollDelegate(webView)
        exposureTracker.bindWebView(webView)
        webView.setOnScrollChangedCallback { l, t ->
            floatViewContainer?.scrollTo(l, t)
            exposureTracker.onScrollOffsetChanged(t)
            onWebScrolled?.invoke(l, t)
        }
        addView(webView, params)
    }

    /**
     * Reports the exposure again for the web view's current scroll position, e.g. once a page has
     * been loaded into it.
     */
    fun updateExposureArea() {
        val current = webView ?: return
        exposureTracker.onScrollOffsetChanged(current.getWebScrollY())
    }

    /**
     * The web view takes what it can of the scroll; the rest is left for the next consumer.
     */
    override fun onScrolled(container: ViewGroup, scroll: IntArray) {
        val delegate = scrollDelegate ?: return
        delegate.onScrolled(container, scroll)
        scroll.consumeY(delegate.getLastScrollDelta())
    }
}
