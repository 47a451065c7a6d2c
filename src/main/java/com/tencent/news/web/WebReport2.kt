/*
 * Sends web page and cell events to Beacon, each with the url, resId and offlineMode parameters
 * derived from the page URL; Java calls them through the WebReport2 class.
 */
@file:JvmName("WebReport2")

package com.tencent.news.web

import com.tencent.news.platform.bridge.parseResId

/**
 *  页面曝光
 */
fun reportPageExposure(url: String?, loadIntevel: Long) {
    WebBeaconReport("web_page_exp", url)
        .put2("loadIntevel", loadIntevel)
        .report()
}

/**
 *  页面时长
 */
fun reportPageDuration(url: String?, pageStayTime: Long) {
    // The same stay time is sent under both remainTime and pageStayTime.
    WebBeaconReport("web_page_duration", url)
        .put2("remainTime", pageStayTime)
        .put2("pageStayTime", pageStayTime)
        .report()
}

/**
 *  单元曝光
 */
fun reportCellExposure(url: String?) {
    WebBeaconReport("web_cell_exp", url)
        .report()
}

/**
 *  单元点击
 */
fun reportCellClick(url: String?) {
    WebBeaconReport("web_cell_click", url)
        .report()
}

fun reportParamsOf(url: String?) = buildReportParams(url)


private fun buildReportParams(url: String?): Map<String, String> {
    // A null resId becomes empty, so the map never holds null values.
    val resId = parseResId(url) ?: ""
    // A mode listed for the URL wins; otherwise any resId means "all" and none means "none". For
    // example, no listed mode and resId "abc" gives "all".
    val offlineMode = findOfflineModeByUrl(url) ?: if (resId.isNotEmpty()) "all" else "none"
    return mapOf(
        "url" to normalizeUrl(url),
        "resId" to resId,
        "offlineMode" to offlineMode
    )
}
