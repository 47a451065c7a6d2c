/*
 * Registers a dynamic feature as a non-singleton service under its implName, with preloading
 * always enabled.
 */
package com.tencent.news.h5detail

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_h5_detail", singleton = false)
class H5DetailDynamicFeature : PreloadableFeature {
    override fun isPreloadEnabled(): Boolean {
        return true
    }
}
