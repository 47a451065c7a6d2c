package com.tencent.news.ads.report.link.biz.landingpage

import com.tencent.news.ads.report.link.base.LinkEventItem

/**
 * Link events of an ad's landing page; the common reporter sends the start of loading at once.
 */
internal object LinkEventLandingPageReporter {

    enum class EventId(override val id: Int, override val desc: String?) : LinkEventItem {
        START_LOADING(4002001, "landing page start loading"),
    }
}
