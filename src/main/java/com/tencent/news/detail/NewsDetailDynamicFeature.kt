/*
 * Preloadable feature registered as a non-singleton service whose preloading is always enabled.
 */
package com.tencent.news.detail

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(singleton = false, implName = "L5_news_detail5")
class NewsDetailDynamicFeature : PreloadableFeature {

    override fun isPreloadEnabled() = true

}
