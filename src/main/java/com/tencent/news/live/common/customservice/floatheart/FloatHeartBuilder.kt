/*
 * Builds the floating-heart service as a RoseFloatHeartService initialised with a
 * FloatHeartEnvironment, which answers the service's context queries from the ServiceProvider
 * passed to build. Room id, anchor id and program id are read from the RoomService's room info on
 * each call and fall back to a default when that info is missing. The channel helper comes from
 * RoomPushService; the channel, reporter, HTTP and logger come straight from the provider. Each
 * constructor and method first checks PatchRedirectCenter, and when a redirector exists it returns
 * that redirector's result, cast to the expected type, instead of running the local body.
 */
package com.tencent.news.live.common.customservice.floatheart

import com.tencent.falco.base.libapi.Component2
import com.tencent.falco.base.libapi.channel.ChannelApi
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper
import com.tencent.falco.base.libapi.datareport.DataReporter
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.falco.base.libapi.log.LogInterface
import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartServiceContext
import com.tencent.ilivesdk.newsfloatheartservice.RoseFloatHeartService
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService
import com.tencent.ilivesdk.roomservice_interface.RoomService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import org.json.JSONObject

/**
 * Description: 飘心组件
 */
class FloatHeartBuilder : ServiceBuilder {

    override fun build(serviceProvider: ServiceProvider): Component2 {
        val iRedirector = PatchRedirectCenter.getRedirector(13223, 2.toShort());
        return if (iRedirector != null) {
            iRedirector.redirect(2.toShort(), this, serviceProvider) as Component2
        } else {
            val floatHeartService = RoseFloatHeartService()
            // The environment is passed to init before the service is returned, so no caller gets
            // an uninitialised service.
            floatHeartService.init(FloatHeartEnvironment(serviceProvider))
            floatHeartService
        }
    }

    /**
     * Holds only the provider and caches nothing, so every getter asks the provider again and sees
     * the current room state.
     */
    class FloatHeartEnvironment(val serviceProvider: ServiceProvider) :
        FloatHeartServiceContext {

        /**
         * serviceProvider is a constructor property, so it is already set when this block hands it
         * to the redirector.
         */
        init {
            val iRedirector = PatchRedirectCenter.getRedirector(13222, 1.toShort());
            if (iRedirector != null) {
                iRedirector.redirect(1.toShort(), this, serviceProvider)
            }
        }

        override fun getRoomId(): Long {
            val iRedirector = PatchRedirectCenter.getRedirector(13222, 7.toShort());
            return if (iRedirector != null) {
                iRedirector.redirect(7.toShort(), this) as Long
            } else {
                // Stays 0 when the RoomService has no room info or that info holds no inner room
                // info; with roomInfo null, for example, the method returns 0 without reading
                // roomId.
                var roomId = 0L
                val roomService =
                    serviceProvider.getService(RoomService::class.java)
                val roomInfo = roomService.roomInfo
                if (roomInfo?.roomInfo != null) {
                    // Reads roomService.roomInfo again instead of the local, and !! throws
                    // NullPointerException if roomId itself is null.
                    roomId = roomService.roomInfo!!.roomInfo?.roomId!!
                }
                roomId
            }
        }

        override fun getAnchorId(): Long {
            val iRedirector = PatchRedirectCenter.getRedirector(13222, 6.toShort());
            return if (iRedirector != null) {
                iRedirector.redirect(6.toShort(), this) as Long
            } else {
                // Same lookup as getRoomId: 0 unless both room info levels are present, and !!
                // throws if anchorId is null.
                var anchorId = 0L
                val roomService =
                    serviceProvider.getService(RoomService::class.java)
                val roomInfo = roomService.roomInfo
                if (roomInfo?.roomInfo != null) {
                    anchorId = roomService.roomInfo!!.roomInfo?.anchorId!!
                }
                anchorId
            }
        }

        override fun getExtraJson(): JSONObject? {
            val iRedirector = PatchRedirectCenter.getRedirector(13222, 10.toShort());
            return if (iRedirector != null) {
                iRedirector.redirect(10.toShort(), this) as JSONObject?
            } else {
                // Without a redirector no extra JSON is supplied.
                null
            }
        }

        override fun getProgramId(): String {
            val iRedirector = PatchRedirectCenter.getRedirector(13222, 8.toShort());
            return if (iRedirector != null) {
                iRedirector.redirect(8.toShort(), this) as String
            } else {
                // Kept when either room info level is null; otherwise the program id replaces it,
                // asserted non-null with !!.
                var programId: String = ""
                val roomService =
                    serviceProvider.getService(RoomService::class.java)
                val roomInfo = roomService.roomInfo
                if (roomInfo?.roomInfo != null) {
                    programId = roomService.roomInfo!!.roomInfo?.programId!!
                }
                programId
            }
        }

        override fun getChannelHelper(): ChannelHelper {
            val iRedirector = PatchRedirectCenter.getRedirector(13222, 11.toShort());
            return if (iRedirector != null) {
                iRedirector.redirect(11.toShort(), this) as ChannelHelper
            } else {
                // The helper is fetched through RoomPushService on each call, not held here.
                serviceProvider.getService(RoomPushService::class.java).channelHelper
            }
        }

        override fun getChannel(): ChannelApi {
            val iRedirector = PatchRedirectCenter.getRedirector(13222, 2.toShort());
            return if (iRedirector != null) {
                iRedirector.redirect(2.toShort(), this) as ChannelApi
            } else {
                // This getter and the three after it pass the requested interface class to
                // serviceProvider.getService and return the result as is.
                serviceProvider.getService(ChannelApi::class.java)
            }
        }

        override fun getDataReport(): DataReporter {
            val iRedirector = PatchRedirectCenter.getRedirector(13222, 3.toShort());
            return if (iRedirector != null) {
                iRedirector.redirect(3.toShort(), this) as DataReporter
            } else {
                serviceProvider.getService(DataReporter::class.java)
            }
        }

        override fun getHttp(): HttpInterface {
            val iRedirector = PatchRedirectCenter.getRedirector(13222, 4.toShort());
            return if (iRedirector != null) {
                iRedirector.redirect(4.toShort(), this) as HttpInterface
            } else {
                serviceProvider.getService(HttpInterface::class.java)
            }
        }

        override fun getLogger(): LogInterface {
            val iRedirector = PatchRedirectCenter.getRedirector(13222, 5.toShort());
            return if (iRedirector != null) {
                iRedirector.redirect(5.toShort(), this) as LogInterface
            } else {
                serviceProvider.getService(LogInterface::class.java)
            }
        }
    }

    /**
     * Although placed after the nested class, this block still runs at construction, since a
     * nested class takes no part in the outer class's initialisation order.
     */
    init {
        val iRedirector = PatchRedirectCenter.getRedirector(13223, 1.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(1.toShort(), this)
        }
    }
}
