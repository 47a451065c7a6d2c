/*
 * Non-singleton router service named L5_hippy that always enables preloading and returns the
 * inherited default preload() result.
 */
package com.tencent.news.hippy

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_hippy", singleton = false)
class HippyPreloader : PreloadableFeature {

    override fun isPreloadEnabled(): Boolean = true

    override fun preload(): Boolean = super.preload()
}
