/*
 * Registers a non-singleton preloadable feature as "L5_cell"; preloading is always on, and
 * preload() defers to the interface's default.
 */
package com.tencent.news.cell

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_cell", singleton = false)
class CellDynamicFeature : PreloadableFeature {
    override fun isPreloadEnabled(): Boolean =
        true

    override fun preload(): Boolean {
        return super.preload()
    }
}
