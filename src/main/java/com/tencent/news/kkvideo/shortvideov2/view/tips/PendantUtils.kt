/*
 * Top-level helpers for a pendant: hiding its web view with a page-hide notice, and a show-count
 * limit. canShow and markShown wrap withinDailyLimit and saveShowTimes, which use the same limit
 * and key. A negative showTimesPerDay blocks showing and skips recording.
 */
package com.tencent.news.kkvideo.shortvideov2.view.tips

import android.view.View
import com.tencent.news.usergrowth.model.PendantConfig
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.webview.BaseWebView

fun hideWebView(view: BaseWebView) {
    view.visibility = View.GONE
    notifyPageHidden(view)
}

fun canShow(config: PendantConfig) = withinDailyLimit(config)

fun markShown(config: PendantConfig) {
    saveShowTimes(config)
}

fun notifyPageHidden(view: BaseWebView) {
    // The script runs only while the view is GONE. hideWebView sets GONE first, so there it always
    // runs.
    if (view.visibility == View.GONE) {
        // The guard makes pages without webPageManager.pageOnHide a no-op. No result callback is
        // used.
        view.evaluateJavascript("javascript:if (window.webPageManager && window.webPageManager.pageOnHide) {\n" +
                "    window.webPageManager.pageOnHide();\n" +
                "};", null)
    }
}

fun withinDailyLimit(config: PendantConfig): Boolean {
    if (config.showTimesPerDay < 0) {
        return false
    }
    // For example, sourcePageIdentifier "feed" gives the key "pendant_limit_key_of_feed" with
    // limit showTimesPerDay.
    return !SpUtils.CountLimitStore(config.showTimesPerDay).isExceeded(buildLimitKey(config))
}

fun buildLimitKey(config: PendantConfig): String {
    return "$LIMIT_KEY_PREFIX${config.sourcePageIdentifier}"
}

fun saveShowTimes(config: PendantConfig) {
    if (config.showTimesPerDay < 0) {
        return
    }
    // Must use the same limit and key as withinDailyLimit, or recorded shows would not count
    // against it.
    SpUtils.CountLimitStore(config.showTimesPerDay).record(buildLimitKey(config))
}

private const val LIMIT_KEY_PREFIX = "pendant_limit_key_of_"
