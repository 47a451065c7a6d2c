/*
 * Builds the news video-state message service by handing the injected service a VideoPushManager
 * backed by the live SDK's service provider. RoomInfoProvider looks up the push, log and room
 * services again on every call instead of caching them. Values therefore reflect the room state at
 * the time of the call. build returns the same messageService instance it was constructed with, so
 * each call sets a fresh provider on that one shared object.
 */
package com.tencent.news.live.common.customservice.videostate

import com.tencent.falco.base.libapi.Component2
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper
import com.tencent.falco.base.libapi.log.LogInterface
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoPushManager
import com.tencent.ilivesdk.newsvideostatemessageservice.NewsVideoStateMessageService
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService
import com.tencent.ilivesdk.roomservice_interface.RoomService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

class VideoStateServiceBuilder(private val messageService: NewsVideoStateMessageService) : ServiceBuilder {

    /**
     * Adapter that answers push-manager queries from whichever room and push services are
     * registered when it is asked.
     */
    private class RoomInfoProvider(private val serviceProvider: ServiceProvider) :
        VideoPushManager {
        override fun getChannelHelper(): ChannelHelper {
            val roomPushService: RoomPushService = serviceProvider.getService(RoomPushService::class.java)
            return roomPushService.channelHelper
        }

        override fun getLogger(): LogInterface {
           return serviceProvider.getService(LogInterface::class.java)
        }

        override fun getProgramId(): String? {
            val roomService: RoomService = serviceProvider.getService(RoomService::class.java)
            // Yields null while room info has not been loaded yet.
            return roomService.roomInfo?.roomInfo?.programId
        }

        override fun getRoomId(): Long {
            val roomService: RoomService = serviceProvider.getService(RoomService::class.java)
            // Falls back to 0 when room info or its inner room record is missing, so callers
            // cannot tell "no room" from room id 0.
            return roomService.roomInfo?.roomInfo?.roomId ?: 0
        }

        override fun getRoomType(): Int {
            val roomService: RoomService = serviceProvider.getService(RoomService::class.java)
            // Uses the same 0 fallback as getRoomId when no room info is available.
            return roomService.roomInfo?.roomInfo?.roomType ?: 0
        }
    }

    override fun build(serviceProvider: ServiceProvider): Component2 {
        messageService.setVideoPushManager(RoomInfoProvider(serviceProvider))
        return messageService

    }
}
