package com.tencent.news.ads.report.link.biz.landingpage

import com.tencent.news.ads.report.link.base.LinkEventItem

/**
 * Link events of the scripts injected into an ad's landing page.
 */
internal object LinkEventJsInjector {

    enum class EventId(override val id: Int, override val desc: String?) : LinkEventItem {
        // How long an injection took; js_inject_scene tells the three injection points apart.
        JS_INJECT_COST_TIME(4002002, "landing page js inject cost time"),
    }
}
