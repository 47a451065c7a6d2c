/*
 * Measures how far down a web page has been seen and reports it as an exposure area for a chosen
 * view. bindWebView resets the tracked maxima. Each offset update then works out the exposed
 * bottom from the largest view height and the deepest offset seen, and reports it.
 */
package com.tencent.news.ui.visitmode.webview

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.webview.NewsWebView
import com.tencent.news.webview.getWebContentHeight
import java.lang.ref.WeakReference

class VisitModeExposureTracker {
    private var webViewRef: WeakReference<NewsWebView>? = null
    private var reportViewRef: WeakReference<View>? = null
    private var scrollOffset: Int = 0
    private var maxViewHeight = 0

    fun setReportView(view: View) {
        this.reportViewRef = WeakReference(view)
    }

    fun bindWebView(webView: NewsWebView) {
        this.webViewRef = WeakReference(webView)
        scrollOffset = 0
        maxViewHeight = 0
    }

    fun onScrollOffsetChanged(offset: Int) {
        // Only the deepest offset is kept, so scrolling back up never lowers the reported
        // exposure.
        scrollOffset = Math.max(scrollOffset, offset)
        reportExposure()
    }

    private fun reportExposure() {
        val webView = webViewRef?.get() ?: return
        val contentHeight = webView.getWebContentHeight()
        val webContentHeight = webView.getWebContentHeight()
        maxViewHeight = Math.max(webView.height, maxViewHeight)
        val exposureBottom = maxViewHeight + scrollOffset
        // For example, a view height of 800 and an offset of 1200 on content of 4000 give a bottom
        // of 2000 and progress 0.5. Progress is capped at 1.0 and is 0.0 when the content height
        // is not positive.
        val progress = if (contentHeight > 0) exposureBottom.toDouble() / webContentHeight else 0.0
        ElementReporter.setExposureArea(reportViewRef?.get(), webContentHeight.toLong(), exposureBottom.toLong(), progress.coerceAtMost(1.0).toDouble())
    }
}
