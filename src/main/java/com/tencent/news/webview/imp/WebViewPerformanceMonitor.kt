/*
 * Times each web view's page load from the load call until commit-visible and page-finished have
 * both fired, then reports once. Per-view state lives in one map keyed by the web view's hash
 * code. onLoadData or onLoadUrl creates or replaces the entry, and later callbacks only fill it
 * in. Whichever of the two milestones arrives second triggers the report, so they may come in
 * either order.
 */
package com.tencent.news.webview.imp

import android.os.SystemClock
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.PropertyReporter
import com.tencent.news.webview.api.IWebViewCallback
import com.tencent.news.webview.api.WebViewBridge
import java.util.Properties

object WebViewPerformanceMonitor : IWebViewCallback {
    private const val TAG = "WebViewPerformanceMonitor"

    /**
     * Entries leave this map only in reportPerformance; a new load on the same view replaces its
     * entry.
     */
    private val webViews = mutableMapOf<Int, PagePerformance>()

    private fun getWebViewKey(webViewBridge: WebViewBridge): Int? {
        return webViewBridge.webView?.hashCode()
    }

    private fun ignoreCurrentPage(url: String): Boolean {
        // 忽略空白页和javascript:调用的加载
        return url.contains("<!DOCTYPE html><html lang=\"en\"><head></head><body></body></html>") || url.startsWith(
            "javascript:", true
        )
    }

    override fun onLoadData(
        bridge: WebViewBridge,
        isPreLoad: Boolean,
        url: String?
    ) {
        if (url == null) return
        if (ignoreCurrentPage(url)) return
        // Data loads are tagged OFFLINE and keep the caller's preload flag, while onLoadUrl tags
        // ONLINE and is never preload.
        getWebViewKey(bridge)?.let {
            webViews.put(
                it, PagePerformance(
                    startTime = SystemClock.uptimeMillis(),
                    pageType = WebPageType.OFFLINE,
                    isPreload = isPreLoad
                )
            )
        }
    }

    override fun onLoadUrl(bridge: WebViewBridge, url: String?) {
        if (url == null) return
        if (ignoreCurrentPage(url)) return
        getWebViewKey(bridge)?.let {
            webViews.put(
                it, PagePerformance(
                    startTime = SystemClock.uptimeMillis(),
                    pageType = WebPageType.ONLINE,
                    isPreload = false
                )
            )
        }
    }

    override fun onPageCommitVisible(bridge: WebViewBridge, url: String?) {
        val performance = webViews[getWebViewKey(bridge)]
        performance?.let {
            // Only the first commit-visible per load counts; later ones are dropped.
            if (it.firstCommitVisible > 0) {
                return
            }
            // Stored as elapsed time, e.g. a start of 1000 and a current uptime of 1350 give 350.
            it.firstCommitVisible = SystemClock.uptimeMillis() - it.startTime
            if (it.pageFinished > 0) {
                reportPerformance(bridge, it, "commit")
            }
        }
    }

    override fun onPageFinished(bridge: WebViewBridge, url: String?) {
        val performance = webViews[getWebViewKey(bridge)]
        performance?.let {
            if (it.pageFinished > 0) {
                return
            }
            it.pageFinished = SystemClock.uptimeMillis() - it.startTime
            if (it.firstCommitVisible > 0) {
                reportPerformance(bridge, it, "finish")
            }
        }
    }

    override fun onAfterLoad(bridge: WebViewBridge) {
        val performance = webViews[getWebViewKey(bridge)]
        performance?.let {
            // This does not trigger the report. If it arrives after the report, the entry is gone
            // and nothing is recorded.
            it.afterLoad = SystemClock.uptimeMillis() - it.startTime
        }
    }

    private fun reportPerformance(bridge: WebViewBridge, performance: PagePerformance, action: String?) {
        getWebViewKey(bridge)?.let {
            // Removing the entry first means later callbacks for this load find nothing and cannot
            // report it twice.
            webViews.remove(it)
        }
        val isX5 = bridge.isX5()
        val pageFinished = performance.pageFinished
        val firstCommitVisible = performance.firstCommitVisible
        val afterLoad = performance.afterLoad
        Services.get(PropertyReporter::class.java)?.reportWithProps(
            "webview_performance_monitor",
            Properties().apply {
                put("isX5", if (isX5) "1" else "0")
                put("pageCommitVisible", firstCommitVisible)
                put("pageFinished", pageFinished)
                // The afterLoad offset is sent under the key loadUrl; it is zero if onAfterLoad
                // had not fired before the report.
                put("loadUrl", afterLoad)
                put("webPageType", performance.pageType.name)
                put("isReused", if (bridge.isReused) 1 else 0)
                put("reusedLevel", bridge.reusedLevel().ordinal)
            }
        )
    }
}
