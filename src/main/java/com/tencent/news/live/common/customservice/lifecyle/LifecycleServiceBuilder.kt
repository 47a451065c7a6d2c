/*
 * Builder that ignores the provider and returns a new ActivityLifecycleDispatcher, not yet
 * registered, on each build.
 */
package com.tencent.news.live.common.customservice.lifecyle

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.livesdk.servicefactory.ServiceProvider

class LifecycleServiceBuilder : ServiceBuilder {

    override fun build(provider: ServiceProvider): Component2 {
        return ActivityLifecycleDispatcher()
    }
}
