/*
 * Gates a pendant by a per-day show count kept in SpUtils.CountLimitStore under a key built from
 * the config's source page identifier, so each page is counted separately. Callers ask
 * isPendantShowable before showing and call recordPendantShown afterwards; both treat a negative
 * daily maximum as "not tracked", and in that case showing is refused and nothing is recorded. It
 * also forwards a hide event to the page script of a web view.
 */
package com.tencent.news.usergrowth.view

import android.view.View
import com.tencent.news.usergrowth.model.PendantConfig
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.webview.BaseWebView

object PendantDisplayHelper {

    fun onWebViewHidden(webView: BaseWebView) = webView.pageOnHide()

    private fun BaseWebView.pageOnHide() {
        // Only GONE triggers the script; an INVISIBLE web view is not told it was hidden.
        if (visibility == View.GONE) {
            evaluateJavascript(
                "javascript:if (window.webPageManager && window.webPageManager.pageOnHide) {" +
                    "\n    window.webPageManager.pageOnHide();" +
                    "\n};", null
            )
        }
    }

    fun isPendantShowable(config: PendantConfig): Boolean {
        return isWithinDailyLimit(config)
    }

    private fun isWithinDailyLimit(config: PendantConfig): Boolean {
        val max = config.getShowTimesPerDay()
        // A negative limit blocks the pendant outright instead of meaning unlimited.
        if (max < 0) return false
        val countLimitStore = SpUtils.CountLimitStore(max)
        return !countLimitStore.isExceeded(buildLimitKey(config))
    }

    private fun buildLimitKey(config: PendantConfig) = "pendant_limit_key_of_${config.getSourcePageIdentifier()}"

    fun recordPendantShown(config: PendantConfig) {
        incrementDailyCount(config)
    }

    private fun incrementDailyCount(config: PendantConfig) {
        if (config.getShowTimesPerDay() < 0) return
        val countLimitStore = SpUtils.CountLimitStore(config.getShowTimesPerDay())
        countLimitStore.record(buildLimitKey(config))
    }

}
