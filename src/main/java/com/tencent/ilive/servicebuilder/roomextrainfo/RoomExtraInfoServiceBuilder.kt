/*
 * Creates a new room extra info service on every build, registers a fresh RoomExtraInfoCallback
 * through addListener, and returns it without caching.
 */
package com.tencent.ilive.servicebuilder.roomextrainfo

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.roomextrainfoservice.RoomExtraInfoService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

class RoomExtraInfoServiceBuilder : ServiceBuilder {
    override fun build(serviceFactory: ServiceProvider): Component2 {
        val service = RoomExtraInfoService(serviceFactory)
        service.addListener(RoomExtraInfoCallback())
        return service
    }
}
