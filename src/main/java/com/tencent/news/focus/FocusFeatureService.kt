/*
 * Registers the focus feature as a non-singleton router service that always opts into preloading.
 */
package com.tencent.news.focus

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(
    implName = "L5_focus",
    singleton = false
)
class FocusFeatureService : PreloadableFeature {
    override fun isPreloadEnabled(): Boolean = true
}
