/*
 * Forwards ad link-chain events to the SDK's LinkReporter after checking that the meta's event
 * order is valid. The advert's aid, trace id and view id are merged with the caller's params
 * before sending. Each event is also logged through PingReporter, and the ids in flushEventIds
 * additionally trigger scheduleImmediately on LinkReporter.
 */
package com.tencent.news.ads.report.link

import com.tencent.ams.splash.report.LinkReporter
import com.tencent.news.ads.report.link.base.LinkEventItem
import com.tencent.news.ads.report.link.biz.action.LinkEventOutActionReport
import com.tencent.news.ads.report.link.biz.click.LinkEventClickReporter
import com.tencent.news.ads.report.link.biz.download.LinkEventDownloadReporter
import com.tencent.news.ads.report.link.biz.landingpage.LinkEventLandingPageReporter
import com.tencent.news.ads.report.link.biz.openapp.LinkEventOpenAppReporter
import com.tencent.news.tad.common.data.ILinkEventMeta
import com.tencent.news.tad.common.report.ping.PingReporter

/**
 * 广告链路上报，业务通用的
 */
internal object LinkEventCommonReporter {

    /**
     * 立即清洗的事件
     */
    private val flushEventIds = listOf<Any>(
        LinkEventLandingPageReporter.EventId.START_LOADING,
        LinkEventOpenAppReporter.EventId.OPEN_APP_SUCCESS,
        LinkEventDownloadReporter.EventId.INVOKE_EXPLICIT_DOWNLOADER,
        LinkEventClickReporter.EventId.CLICK_REQUEST_FAILED,
        LinkEventClickReporter.EventId.CLICK_REQUEST_FINISHED,

        LinkEventDownloadReporter.EventId.DL_START_WITH_PERMISSION,
        LinkEventDownloadReporter.EventId.DL_START_NO_PERMISSION,
        LinkEventDownloadReporter.EventId.DOWNLOAD_START,
        LinkEventDownloadReporter.EventId.DOWNLOAD_FINISH,
        LinkEventDownloadReporter.EventId.INSTALL_FINISH,
        LinkEventDownloadReporter.EventId.CANCEL_DOWNLOAD_START,
        LinkEventDownloadReporter.EventId.CANCEL_DOWNLOAD_END,
        LinkEventOutActionReport.EventId.JUMP_AD_CELL_BACK_TIME,
        LinkEventOutActionReport.EventId.JUMP_AD_CELL_FORE_TIME,
        LinkEventOutActionReport.EventId.JUMP_AD_H5_BACK_TIME,
        LinkEventOutActionReport.EventId.JUMP_AD_H5_FORE_TIME,
    )

    fun doReport(eventId: LinkEventItem?, meta: ILinkEventMeta?, map: Map<String, Any?>?) {
        // A missing event id or meta drops the event without logging anything.
        if (eventId == null || meta == null) {
            return
        }
        // 上报事件有序性校验
        if (!meta.isValidLinkEventOrder) {
            return
        }
        // The base keys are inserted first, so caller entries with the same key, for example
        // "aid", overwrite them.
        val total = mutableMapOf<String, Any?>(
            "aid" to meta.oid,
            "traceid" to meta.linkEventTraceId,
            "view_id" to meta.convViewId
        )
        if (map != null) {
            total.putAll(map)
        }
        // The message is built in a lambda, so describe runs only if PingReporter evaluates it.
        PingReporter.reportPing { "AMS链路上报：${eventId.id}, desc=${eventId.desc}, total=${LinkEventMaps.describe(total)}" }
        // LinkReporter takes parallel key and value arrays, split in the map's insertion order.
        val (keyArray, valuesArray) = LinkEventMaps.splitEntries(total)
        LinkReporter.getInstance().reportEventById(eventId.id, 1, keyArray, valuesArray)

        // The flush check uses list contains, that is equals on LinkEventItem, and runs only after
        // the event has been handed to LinkReporter.
        if (flushEventIds.contains(eventId)) {
            flush()
        }
    }

    /**
     * Public so callers can also force immediate scheduling outside doReport.
     */
    fun flush() {
        LinkReporter.getInstance().scheduleImmediately()
    }
}
