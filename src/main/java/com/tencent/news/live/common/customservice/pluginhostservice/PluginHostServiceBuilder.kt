/*
 * Service builder that returns a new PluginHostService on every build call and never reads the
 * provider, even when it is null.
 */
package com.tencent.news.live.common.customservice.pluginhostservice

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

class PluginHostServiceBuilder: ServiceBuilder {

    override fun build(serviceProvider: ServiceProvider?): Component2 {
        return PluginHostService()
    }
}
