/*
 * Provides a feature implementation that opts in to preloading and leaves the preload itself to
 * the interface's default behavior.
 */
package com.tencent.news.paike.impl

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_paike", singleton = true)
class PaikeFeatureImpl : PreloadableFeature {
    override fun isPreloadEnabled(): Boolean {
        return true
    }

    override fun preload(): Boolean {
        return super.preload()
    }
}
