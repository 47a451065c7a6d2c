/*
 * Holds one page load's start time in uptime milliseconds, plus the elapsed time to each stage,
 * where zero means that stage is not recorded yet.
 */
package com.tencent.news.webview.imp

data class PagePerformance(
    var startTime: Long,
    var pageType: WebPageType,
    var isPreload: Boolean,
    var afterLoad: Long = 0,
    var firstCommitVisible: Long = 0,
    var pageFinished: Long = 0
) {
    override fun toString(): String {
        return "Performance(start=$startTime, type=$pageType, isPreload=$isPreload, afterLoad=$afterLoad" +
            ", firstCommitVisible=$firstCommitVisible, pageFinished=$pageFinished)"
    }
}
