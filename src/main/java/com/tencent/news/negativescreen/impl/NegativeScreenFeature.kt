/*
 * Registers a singleton preloadable feature under the router name L5_negative_screen, with
 * preloading always enabled.
 */
package com.tencent.news.negativescreen.impl

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_negative_screen", singleton = true)
class NegativeScreenFeature : PreloadableFeature {
    override fun isPreloadEnabled() = true
}
