/*
 * Registers the tag module as a non-singleton routed service whose isPreloadEnabled always returns
 * true.
 */
package com.tencent.news.tag

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_tag_module", singleton = false)
class TagModule : PreloadableFeature {
    override fun isPreloadEnabled() = true
}
