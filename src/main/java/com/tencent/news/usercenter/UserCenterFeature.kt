/*
 * Routed, non-singleton preloadable feature registered under the L5_usercenter name that always
 * reports preload as enabled.
 */
package com.tencent.news.usercenter

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_usercenter", singleton = false)
class UserCenterFeature : PreloadableFeature {
    override fun isPreloadEnabled(): Boolean {
        return true
    }
}
