/*
 * Takes a measured JS-injection cost time and reports it for an advert through the landing page
 * reporter, tagged as scene 2.
 */
package com.tencent.news.ads.report.link.biz.landingpage

private class AnalysisOnExitCallback(private val advert: Any) : (Long) -> Unit {
    override fun invoke(costTime: Long) {
        LinkEventLandingPageReporter.report(
            LinkEventJsInjector.EventId.JS_INJECT_COST_TIME, advert,
            mapOf(
                "cost_time" to costTime,
                "js_inject_scene" to 2,
            )
        )
    }
}
