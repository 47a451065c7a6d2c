/*
 * Exposes the live feature as a routed, non-singleton preloadable service.
 */
package com.tencent.news.live

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.live.bridge.LiveCommentBridge
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_live", singleton = false)
class LiveDynamicFeatureService : PreloadableFeature {

    /**
     * Each call runs live setup and comment filter registration before always answering true.
     */
    override fun isPreloadEnabled(): Boolean {
        LiveInit.init()
        LiveCommentBridge.registerCommentFilter()
        return true
    }
}
