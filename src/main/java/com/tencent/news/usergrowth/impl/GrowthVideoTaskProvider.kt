/*
 * Registers a GrowthVideoProvider whose getVideoCallback returns the GrowthVideoTask value itself,
 * so each call yields that same instance.
 */
package com.tencent.news.usergrowth.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.api.interfaces.GrowthVideoCallback
import com.tencent.news.usergrowth.api.interfaces.GrowthVideoProvider
import com.tencent.news.usergrowth.controller.GrowthVideoTask

@Service(
    service = GrowthVideoProvider::class
)
class GrowthVideoTaskProvider : GrowthVideoProvider {

    override fun getVideoCallback(): GrowthVideoCallback {
        return GrowthVideoTask
    }
}
