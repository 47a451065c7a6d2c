/*
 * A PreloadableFeature declared as service "L5_search" with singleton set to false, which always
 * reports preloading as enabled.
 */
package com.tencent.news.search

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_search",singleton = false)
class SearchDynamicFeature : PreloadableFeature {

    override fun isPreloadEnabled(): Boolean = true

}
