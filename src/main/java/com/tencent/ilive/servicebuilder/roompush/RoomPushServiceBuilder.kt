/*
 * Creates a new RoomPushServiceImpl on every build and gives it a RoomPushDependencies bound to
 * the provider, so that service reaches the provider only through getChannelHelper.
 */
package com.tencent.ilive.servicebuilder.roompush

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.newsliveroompushservice.RoomPushServiceImpl
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

class RoomPushServiceBuilder : ServiceBuilder {
    override fun build(serviceFactory: ServiceProvider): Component2 {
        val service = RoomPushServiceImpl()
        service.setChannelProvider(RoomPushDependencies(serviceFactory))
        return service
    }
}
