/*
 * Turns one batch of collected launch tags and span durations into a flat string map and reports
 * it as the app_launch_metrics event. onSpansCollected sorts the tags by time and measures each
 * one against the previous tag and against a baseline. It then adds detail-page request,
 * page-performance, external-router and total-cost fields gathered by the private helpers. When
 * the report switches are on, the baseline is the process's last time, and a batch is dropped if
 * its first three tags spread over more than five seconds. Span durations are added only when the
 * remote switch is on.
 */
package com.tencent.news.perf.launch.beacon

import android.os.SystemClock
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.perf.api.RequestInfo
import com.tencent.news.perf.api.launch.LaunchScene
import com.tencent.news.perf.api.launch.LaunchSpanEntity
import com.tencent.news.perf.api.launch.LaunchSpanListener
import com.tencent.news.perf.api.launch.LaunchTag
import com.tencent.news.perf.api.launch.LaunchTagEntity
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.ReportDispatcher
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.status.ProcessStatus

internal class LaunchReporter(
    private val logEnabled: Boolean
) : LaunchSpanListener {

    companion object {

        /**
         * The remote switch is read on first use and cached for the rest of the process.
         */
        private val enableSpan: Lazy<Boolean> = kotlin.lazy {
            RDConfig.getSwitch("enable_span_report", false)
        }

        /**
         * Whether span durations are added to the launch report.
         */
        fun isSpanEnabled(): Boolean = enableSpan.value
    }

    override fun onSpansCollected(tagsData: List<LaunchTagEntity>, spanData: List<LaunchSpanEntity>) {
        if (tagsData.isEmpty()) return
        // Both the live status and the module-level flag must be true for the process-baseline
        // path.
        val bgLaunch = ProcessStatus.isReportEnabled() && launchEnabled
        // 按时间戳升序排序
        val sortedClick = tagsData.sortedWith(EventTimeComparator())

        // Example: tags at 1000, 2000 and 7000 give a spread of 6000 over 5_000, so nothing is
        // reported. Two or fewer tags never trigger this drop.
        if (bgLaunch && sortedClick.size >= 3) {
            if (sortedClick[2].timeMillis - sortedClick[0].timeMillis > 5_000L) {
                return
            }
        }

        val lastTime = if (bgLaunch) ProcessStatus.lastTime else sortedClick.first().timeMillis

        var lastClickTime = lastTime
        val map = mutableMapOf<String, Any>()
        sortedClick.forEach { data ->
            val tag = data.tag
            // Example with baseline 1000 and tags at 1000, 1300 and 1800: values are 0, 300 and
            // 500, and accumulates are 0, 300 and 800.
            val value = data.timeMillis - lastClickTime
            val accumulate = data.timeMillis - lastTime
            lastClickTime = data.timeMillis
            when (tag) {
                is LaunchTag.WxEntryOnCreate -> {
                    if (tag.flag) {
                        map["wxEntryNewIntent"] = "1"
                    }
                }
                is LaunchTag.NewJumpOnCreate -> if (tag.flag) {
                    map["newsJumpNewIntent"] = "1"
                }
                is LaunchTag.ExternalRouterEnd -> {
                    map["externalRequestCost"] = calcRequestCost(tagsData)
                    map["externalRequestErrCode"] = tag.status
                    map["externalRequestErrMsg"] = tag.url ?: ""
                    map["externalRequestItemId"] = tag.referrer ?: ""
                    map["externalRequestItemType"] = tag.source ?: ""
                    if (tag.success) {
                        map["externalRequestItemParallel"] = "1"
                    }
                }
                else -> {
                    tag.tag
                }
            }

            // A tag name seen twice keeps only its later value.
            map[tag.tag] = value
            map[tag.tag + "Accumulate"] = accumulate
        }

        val detailRequestInfo = buildDetailRequestInfo(tagsData)
        detailRequestInfo?.also {
            map["detailRequestCgi"] = it.cgi
            map["detailRequestErrCode"] = it.errCode
            map["detailRequestErrMsg"] = it.errMsg
            map["detailRequestCost"] = it.cost
        }
        findPagePerformanceInfo(tagsData)?.also {
            map["detailTotalCost"] = it.getFirstFrameDuration()
            map["detailBeforeCreateCost"] = it.getBeforePageCreateCost()
            // The request start is measured against the page's creation time, so a request that
            // starts before creation gives a negative value.
            detailRequestInfo?.also { requestInfo ->
                map["detailBeforeRequestCost"] = requestInfo.startMilli - it.pageCreateTime
            }
        }

        val totalCost = sortedClick.last().timeMillis - lastTime
        map["totalCost"] = totalCost
        // Example: a totalCost of 800 and a SplashAdScene span of 200 give 600. Without that span,
        // nothing is subtracted.
        map["bizTotalCost"] = totalCost - getBizCost(spanData)
        if (isSpanEnabled()) {
            spanData.forEach {
                map[it.spanName] = it.duration
            }
        }

        // The values are stringified in insertion order, because the dispatcher takes a String
        // map.
        val strMap = LinkedHashMap<String, String>(map.size)
        map.forEach { strMap[it.key] = it.value.toString() }

        // If no dispatcher is registered, nothing is sent, but the log line below still runs.
        Services.get(ReportDispatcher::class.java)?.reportEvent("app_launch_metrics", strMap)
        if (logEnabled) {
            LogFacade.warnMessage("LaunchReporter", GsonUtils.toJson8(strMap))
        }
    }

    private fun getBizCost(spanData: List<LaunchSpanEntity>): Long {
        return spanData.firstOrNull { it.spanName == LaunchScene.SplashAdScene.name }?.duration ?: 0L
    }

    /**
     * A PushStartTo tag wins over a SchemeStartTo tag, and each is searched in the given, unsorted
     * order.
     */
    private fun findPagePerformanceInfo(tagsData: List<LaunchTagEntity>): PagePerformanceInfo? {
        tagsData.firstOrNull {
            it.tag is LaunchTag.PushStartTo
        }?.let { return (it.tag as LaunchTag.PushStartTo).pageInfo }
        return tagsData.firstOrNull {
            it.tag is LaunchTag.SchemeStartTo
        }?.let { (it.tag as LaunchTag.SchemeStartTo).pageInfo }
    }

    private fun buildDetailRequestInfo(tagsData: List<LaunchTagEntity>): RequestInfo? {
        val requestStart = tagsData.firstOrNull { it.tag is LaunchTag.DetailPageRequestStart } ?: return null
        val start = requestStart.tag as LaunchTag.DetailPageRequestStart
        // A missing end tag is replaced by a synthetic end stamped with the current
        // SystemClock.uptimeMillis, so a request info is always built once a start exists.
        val requestEnd = tagsData.firstOrNull { it.tag is LaunchTag.DetailPageRequestEnd } ?:
            LaunchTagEntity(LaunchTag.DetailPageRequestEnd(start.pageUrl, 20001, "not necessary"), SystemClock.uptimeMillis())
        val end = requestEnd.tag as LaunchTag.DetailPageRequestEnd

        return RequestInfo(start.pageUrl, requestStart.timeMillis, requestEnd.timeMillis, requestEnd.timeMillis - requestStart.timeMillis,
            end.code, end.message)
    }

    private fun calcRequestCost(tagsData: List<LaunchTagEntity>): Long {
        // The cost is 0 when either end is absent, and it is negative if the end precedes the
        // start.
        val requestStart = tagsData.firstOrNull { it.tag is LaunchTag.ExternalRouterRequestStart } ?: return 0L
        val requestEnd = tagsData.firstOrNull { it.tag is LaunchTag.ExternalRouterRequestEnd } ?: return 0L

        return requestEnd.timeMillis - requestStart.timeMillis
    }
}

/**
 * sortedWith is stable, so tags with equal timestamps keep their input order.
 */
private class EventTimeComparator : Comparator<LaunchTagEntity> {
    override fun compare(o1: LaunchTagEntity, o2: LaunchTagEntity): Int {
        return compareValues(o1.timeMillis, o2.timeMillis)
    }
}
