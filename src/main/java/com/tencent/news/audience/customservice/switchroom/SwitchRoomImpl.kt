package com.tencent.news.audience.customservice.switchroom

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.roomswitchservice.RoomSwitchServiceImpl
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

/**
 * Builds the room's switch service (the live SDK's, which asks the live server for the rooms to
 * switch to); a new one for each room.
 */
class SwitchRoomImpl : ServiceBuilder {
    override fun build(serviceProvider: ServiceProvider?): Component2 = RoomSwitchServiceImpl()
}
