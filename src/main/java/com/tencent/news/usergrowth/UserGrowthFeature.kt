package com.tencent.news.usergrowth

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.secretcode.firework.FireworkManger

@Service(implName = "L5_user_growth", singleton = false)
class UserGrowthFeature : PreloadableFeature {
    /**
     * Registers the firework listener (nothing else starts it) before the default preload.
     */
    override fun preload(): Boolean {
        FireworkManger.registerListener()
        return super.preload()
    }

    override fun isPreloadEnabled(): Boolean {
        return true
    }
}
