/*
 * Routed, non-singleton preloadable feature registered under the L5_user_growth name with preload
 * always enabled.
 */
package com.tencent.news.usergrowth

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.secretcode.firework.FireworkManger

@Service(implName = "L5_user_growth", singleton = false)
class UserGrowthFeature : PreloadableFeature {
    /**
     * Unregisters the firework listener first, then returns whatever the inherited preload
     * returns.
     */
    override fun preload(): Boolean {
        FireworkManger.unregisterListener()
        return super.preload()
    }

    override fun isPreloadEnabled(): Boolean {
        return true
    }
}
