package com.tencent.news.ads.report.link.biz.landingpage

import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the landing page cache, an empty [ConcurrentHashMap] keyed by string.
 */
internal object LandingPageCacheInitializer : () -> ConcurrentHashMap<String, LinkEventLandingPageReporter.LandingPageState> {

    fun createCache(): ConcurrentHashMap<String, LinkEventLandingPageReporter.LandingPageState> = ConcurrentHashMap()

    /**
     * Lets the object itself serve as the factory function; every call returns a new, separate
     * empty map.
     */
    override fun invoke(): ConcurrentHashMap<String, LinkEventLandingPageReporter.LandingPageState> = createCache()
}
