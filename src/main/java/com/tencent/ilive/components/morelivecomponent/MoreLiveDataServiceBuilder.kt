/*
 * Registers the anchor list loader as a service: build() ignores its provider argument and
 * constructs AnchorListLoader around the HTTP service from the engine's global service provider.
 * Each call makes a new loader.
 */
package com.tencent.ilive.components.morelivecomponent

import com.tencent.falco.base.libapi.Component2
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.ilive.morelivecomponent.data.AnchorListLoader
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

class MoreLiveDataServiceBuilder : ServiceBuilder {
    override fun build(provider: ServiceProvider?): Component2 {
        return AnchorListLoader(EngineManager.getInstance().serviceProvider.getService(HttpInterface::class.java))
    }
}
