/*
 * Registers the topic feature through @Service, not as a singleton; preload uses the interface
 * default, and preloading is always enabled.
 */
package com.tencent.news.topic

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_topic", singleton = false)
class TopicDynamicFeatureService: PreloadableFeature {

    override fun preload(): Boolean {
        return super.preload()
    }

    override fun isPreloadEnabled(): Boolean {
       return true
    }
}
