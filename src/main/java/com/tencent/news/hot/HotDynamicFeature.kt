/*
 * Registers a non-singleton "L5_hot" service whose feature always allows preloading and leaves the
 * preload itself to the interface default.
 */
package com.tencent.news.hot

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_hot", singleton = false)
class HotDynamicFeature : PreloadableFeature {
    override fun isPreloadEnabled(): Boolean = true

    override fun preload(): Boolean = super.preload()
}
