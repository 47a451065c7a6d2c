/*
 * Callback that takes an elapsed JS-injection time and reports it for a link event meta as scene
 * 3, while the two sibling callbacks use scenes 1 and 2.
 */
package com.tencent.news.ads.report.link.biz.landingpage

import com.tencent.news.tad.common.data.ILinkEventMeta

private class InjectSourceCodeCallback(private val advert: ILinkEventMeta) : (Long) -> Unit {
    override fun invoke(costTime: Long) {
        LinkEventLandingPageReporter.report(
            LinkEventJsInjector.EventId.JS_INJECT_COST_TIME, advert,
            mapOf(
                "cost_time" to costTime,
                "js_inject_scene" to 3,
            )
        )
    }
}
