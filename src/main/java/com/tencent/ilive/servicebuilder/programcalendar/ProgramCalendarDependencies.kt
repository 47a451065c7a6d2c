/*
 * Adapts a ServiceProvider to the RoomServiceAdapter interface so the program calendar service can
 * reach the room-level services it needs. Every getter forwards to serviceFactory.getService with
 * the class of the wanted interface and hands back what the provider returns. Nothing is cached
 * here, so each call asks the provider again.
 */
package com.tencent.ilive.servicebuilder.programcalendar

import com.tencent.falco.base.libapi.channel.ChannelApi
import com.tencent.falco.base.libapi.datareport.DataReporter
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
import com.tencent.falco.base.libapi.log.LogInterface
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface
import com.tencent.ilivesdk.playercodeccapabilityservice_interface.PlayerCodecCapabilityService
import com.tencent.ilivesdk.roomservice_interface.RoomServiceAdapter
import com.tencent.livesdk.servicefactory.ServiceProvider

/**
 * ProgramCalendarServiceBuilder creates one instance and passes it to ProgramCalendarService.init,
 * only when it creates a new service.
 */
class ProgramCalendarDependencies(serviceFactory: ServiceProvider) : RoomServiceAdapter {
    /**
     * This is the only state, kept so that each getter queries the provider at call time instead
     * of at construction.
     */
    private val serviceFactory: ServiceProvider = serviceFactory

    override fun getChannel(): ChannelApi {
        return serviceFactory.getService(ChannelApi::class.java)
    }

    override fun getLogger(): LogInterface {
        return serviceFactory.getService(LogInterface::class.java)
    }

    override fun getDataReporter(): DataReporter {
        return serviceFactory.getService(DataReporter::class.java)
    }

    override fun getAppInfo(): GeneralInfo {
        return serviceFactory.getService(GeneralInfo::class.java)
    }

    override fun getLiveProxy(): LiveProxyInterface {
        return serviceFactory.getService(LiveProxyInterface::class.java)
    }

    override fun getRoomStatus(): RoomStatusInterface {
        return serviceFactory.getService(RoomStatusInterface::class.java)
    }

    override fun getAvPlayerBuilder(): AVPlayerBuilderServiceInterface? {
        return serviceFactory.getService(AVPlayerBuilderServiceInterface::class.java) as AVPlayerBuilderServiceInterface
    }

    override fun getPlayerCodecCapability(): PlayerCodecCapabilityService {
        return serviceFactory.getService(PlayerCodecCapabilityService::class.java)
    }
}
