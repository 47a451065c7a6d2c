/*
 * Starts the push service as a side effect of the preload check, and always reports preloading as
 * enabled.
 */
package com.tencent.news.push

import com.tencent.news.biz.push.PushServiceStarter
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_push", singleton = false)
class PushDynamicFeature : PreloadableFeature {

    override fun isPreloadEnabled(): Boolean {
        PushServiceStarter.startPushService()
        return true
    }
}
