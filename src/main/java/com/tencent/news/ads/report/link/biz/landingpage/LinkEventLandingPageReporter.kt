package com.tencent.news.ads.report.link.biz.landingpage

import com.tencent.news.ads.report.link.LinkEventCommonReporter
import com.tencent.news.ads.report.link.base.LinkEventItem
import com.tencent.news.tad.common.data.ILinkEventMeta

/**
 * Link events of an ad's landing page; the common reporter sends the start of loading at once.
 */
internal object LinkEventLandingPageReporter {

    enum class EventId(override val id: Int, override val desc: String?) : LinkEventItem {
        START_LOADING(4002001, "landing page start loading"),
    }

    /**
     * What is known of one landing page while it is open (kept in the cache that
     * [LandingPageCacheInitializer] makes, by the page's key).
     */
    class LandingPageState

    /**
     * Reports [eventId] for the ad with the extra fields of [map]; an advert that carries no link
     * event meta reports nothing.
     */
    @JvmStatic
    fun report(eventId: LinkEventItem, advert: Any?, map: Map<String, Any?>?) {
        LinkEventCommonReporter.doReport(eventId, advert as? ILinkEventMeta, map)
    }
}
