package com.tencent.news.interest.impl

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

/**
 * Singleton router service for the interest feature: preloading is enabled and preload defers to
 * the interface default.
 */
@Service(implName = "L5_interest", singleton = true)
class InterestFeatureImpl : PreloadableFeature {

    override fun isPreloadEnabled(): Boolean = true

    override fun preload(): Boolean = super.preload()
}
