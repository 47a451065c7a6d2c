package com.tencent.news.live.common.customservice.lifecyle

import com.tencent.falco.base.libapi.b
import com.tencent.livesdk.servicefactory.builder.a_2
import com.tencent.livesdk.servicefactory.d

/**
 * Each call creates a new dispatcher, so state is not shared between built services.
 */
class LifecycleServiceBuilder : a_2 {

    override fun ʻ(provider: d): b {
        return ActivityLifecycleDispatcher()
    }
}
