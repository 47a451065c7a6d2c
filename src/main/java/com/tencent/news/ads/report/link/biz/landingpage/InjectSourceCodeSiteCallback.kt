/*
 * Reports a measured JS-injection cost time for a link event meta through
 * LinkEventLandingPageReporter, with js_inject_scene set to 1 so it can be told apart from the
 * other callbacks.
 */
package com.tencent.news.ads.report.link.biz.landingpage

import com.tencent.news.tad.common.data.ILinkEventMeta

private class InjectSourceCodeSiteCallback(private val advert: ILinkEventMeta) : (Long) -> Unit {
    override fun invoke(costTime: Long) {
        LinkEventLandingPageReporter.report(
            LinkEventJsInjector.EventId.JS_INJECT_COST_TIME,
            advert,
            mapOf(
                "cost_time" to costTime,
                "js_inject_scene" to 1,
            )
        )
    }
}
