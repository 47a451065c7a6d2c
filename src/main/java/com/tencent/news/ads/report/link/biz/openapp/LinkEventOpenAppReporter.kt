package com.tencent.news.ads.report.link.biz.openapp

import com.tencent.news.ads.report.link.base.LinkEventItem

/**
 * Link events of opening an ad's app; the common reporter sends a successful open at once.
 */
internal object LinkEventOpenAppReporter {

    enum class EventId(override val id: Int, override val desc: String?) : LinkEventItem {
        OPEN_APP_SUCCESS(4004001, "open app success"),
    }
}
