/*
 * Reports web page load timings as Beacon events: each public method logs the elapsed time, then
 * builds a shared parameter map from the URL, timestamps, errors and offline resource versions and
 * reports it; the content-load event also merges the web process map.
 */
package com.tencent.news.web

import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.LogUtils

object WebPerformanceReport {

    fun reportWebContentLoad(
        url: String,
        startTime: Long,
        curTime: Long,
        errors: List<String>,
        webProcess: Map<String, String>,
    ) {
        logPerf { "${buildCacheKey(url)} 【onWebContentLoad】耗时：${curTime - startTime} ms" }
        val params = buildReportParams(url, startTime, curTime, errors)
        BeaconEventBuilder("web_content_load")
            .withMap(params)
            .withMap(webProcess)
            .report()
    }

    fun reportOnPageFinished(
        url: String,
        startTime: Long,
        curTime: Long,
        errors: List<String>,
    ) {
        logPerf { "${buildCacheKey(url)} 【onPageFinished】耗时：${curTime - startTime} ms" }
        BeaconEventBuilder("web_load").withMap(buildReportParams(url, startTime, curTime, errors)).report()
    }

    private fun buildReportParams(
        url: String,
        startTime: Long,
        curTime: Long,
        errors: List<String>,
    ): Map<String, String> {
        val webId = buildCacheKey(url)
        val resId = WebResOfflineConfig.getResIdByUrl(url).orEmpty()
        // A version of -1 means no resource was found for that key.
        val resVer = WebResHubLoader.getResource(resId)?.getVersion() ?: -1L
        val commonResVer = WebResHubLoader.getResource(getCommonResKey())?.getVersion() ?: -1L
        // 1 when the URL maps to an offline resource ID, 2 when only the offline-query check
        // matches, otherwise 0.
        val resOfflineType = when {
            resId.isNotEmpty() -> 1
            WebResOfflineConfig.isOfflineQuery(url) -> 2
            else -> 0
        }

        // timeCost is curTime minus startTime, so 1500 and 1820 give "320"; an empty error list is
        // sent as "[]" with hasError "false".
        return mapOf(
            "startTime" to startTime.toString(),
            "curTime" to curTime.toString(),
            "timeCost" to (curTime - startTime).toString(),
            "webId" to webId,
            "webUrl" to url,
            "resOfflineType" to resOfflineType.toString(),
            "resId" to resId,
            "resVer" to resVer.toString(),
            "commonResVer" to commonResVer.toString(),
            "error" to errors.toString(),
            "hasError" to errors.isNotEmpty().toString(),
        )
    }

    private fun logPerf(block: () -> String) {
        LogUtils.logInfo("QNWeb/Perf", block())
    }
}
