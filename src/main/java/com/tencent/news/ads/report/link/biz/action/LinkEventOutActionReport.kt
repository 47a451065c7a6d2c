package com.tencent.news.ads.report.link.biz.action

import com.tencent.news.ads.report.link.LinkEventCommonReporter
import com.tencent.news.ads.report.link.base.LinkEventItem
import com.tencent.news.tad.common.data.ILinkEventMeta

/**
 * Link events of leaving the app through an ad and coming back: the time spent away (back) and
 * the time until the next leave (fore), for jumps from an ad cell and from the ad's H5 page.
 * The common reporter sends each of them at once.
 */
internal object LinkEventOutActionReport {

    enum class EventId(override val id: Int, override val desc: String?) : LinkEventItem {
        JUMP_AD_CELL_BACK_TIME(4011001, "jump from ad cell, time away"),
        JUMP_AD_CELL_FORE_TIME(4011002, "jump from ad cell, time back"),
        JUMP_AD_H5_BACK_TIME(4011003, "jump from ad h5, time away"),
        JUMP_AD_H5_FORE_TIME(4011004, "jump from ad h5, time back"),
    }

    /** Reports the event for the ad with the duration in milliseconds. */
    fun report(eventId: EventId, meta: ILinkEventMeta?, duration: Long) {
        LinkEventCommonReporter.doReport(eventId, meta, mapOf("duration" to duration))
    }
}
