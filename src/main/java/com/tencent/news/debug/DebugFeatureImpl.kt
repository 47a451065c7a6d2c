/*
 * Registers the debug feature as a singleton router service whose preload check always returns
 * true.
 */
package com.tencent.news.debug

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_debug", singleton = true)
class DebugFeatureImpl : PreloadableFeature {
    override fun isPreloadEnabled(): Boolean {
        return true
    }
}
