package com.tencent.news.ads.report.link.biz.click

import com.tencent.news.ads.report.link.LinkEventCommonReporter
import com.tencent.news.ads.report.link.base.LinkEventItem
import com.tencent.news.tad.common.data.ILinkEventMeta

/**
 * Link events of an ad click: the click itself and the end of the click request, failed or
 * finished. The common reporter sends the request events at once.
 */
internal object LinkEventClickReporter {

    enum class EventId(override val id: Int, override val desc: String?) : LinkEventItem {
        CLICK(4001001, "ad clicked"),
        CLICK_REQUEST_FAILED(4001002, "click request failed"),
        CLICK_REQUEST_FINISHED(4001003, "click request finished"),
    }

    /** Reports the event for the ad, with no extra fields. */
    @JvmStatic
    fun report(eventId: EventId, meta: ILinkEventMeta?) {
        LinkEventCommonReporter.doReport(eventId, meta, null)
    }
}
