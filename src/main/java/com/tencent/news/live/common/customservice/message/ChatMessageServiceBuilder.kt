/*
 * Supplies the live SDK's chat message component. build() makes a new NewsRoomMessageService on
 * each call and, when a ServiceProvider is given, attaches a ServiceAccessor that answers the
 * SDK's context queries by looking up services in that provider. The service passed to the
 * constructor is kept but never returned; build only logs its hash code in debug mode.
 */
package com.tencent.news.live.common.customservice.message

import com.tencent.falco.base.libapi.Component2
import com.tencent.falco.base.libapi.channel.ChannelApi
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper
import com.tencent.falco.base.libapi.datareport.DataReporter
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.falco.base.libapi.log.LogInterface
import com.tencent.falco.base.libapi.login.LoginService
import com.tencent.ilive.minisdk.builder.chatmessage.ChatMessageBuilder
import com.tencent.ilivesdk.messagefilterserviceinterface.MessageFilterService
import com.tencent.ilivesdk.messageservice.MessageServiceImpl
import com.tencent.ilivesdk.messageservice_interface.SdkContext
import com.tencent.ilivesdk.newsroommessageservice.NewsRoomMessageService
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportService
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService
import com.tencent.ilivesdk.roomservice_interface.RoomService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils

class ChatMessageServiceBuilder(service: NewsRoomMessageService) : ChatMessageBuilder() {

    /**
     * Set once by the init block from the constructor argument, so it is initialized before any
     * member can read it.
     */
    lateinit var roomMessageService: NewsRoomMessageService

    init {
        roomMessageService = service
    }

    /**
     * Adapts a ServiceProvider to SdkContext. Every getter looks the service up again on each call
     * instead of caching it, so results follow whatever the provider holds at that moment.
     */
    class ServiceAccessor(private val serviceProvider: ServiceProvider): SdkContext {
        override fun getChannel(): ChannelApi {
            return serviceProvider.getService(ChannelApi::class.java)
        }

        override fun getDataReport(): DataReporter {
            return serviceProvider.getService(DataReporter::class.java)
        }

        override fun getHttp(): HttpInterface {
            return serviceProvider.getService(HttpInterface::class.java)
        }

        override fun getLogger(): LogInterface {
            return serviceProvider.getService(LogInterface::class.java)
        }

        override fun getChannelHelper(): ChannelHelper {
            // The channel helper comes from the room push service rather than being registered in
            // the provider on its own.
            return serviceProvider.getService(RoomPushService::class.java).getChannelHelper()
        }

        /**
         * Returns 0 when the login service has no login info yet.
         */
        override fun getAccountUin(): Long {
            return serviceProvider.getService(LoginService::class.java)
                    .getLoginInfo()?.uin ?: 0L
        }

        /**
         * Returns 0 when there is no room info or no anchor info.
         */
        override fun getAnchorUin(): Long {
            return serviceProvider.getService(RoomService::class.java)
                    .getRoomInfo()?.anchorInfo?.uin ?: 0L
        }

        override fun getLiveProxy(): LiveProxyInterface {
            return serviceProvider.getService(LiveProxyInterface::class.java)
        }

        override fun getMessageFilter(): MessageFilterService {
            return serviceProvider.getService(MessageFilterService::class.java)
        }

        override fun getQualityReportService(): QualityReportService {
            return serviceProvider.getService(QualityReportService::class.java)
        }

        override fun getAppGeneralInfoService(): GeneralInfo {
            return serviceProvider.getService(GeneralInfo::class.java)
        }

        /**
         * Returns an empty string when either the live info or its nested room info is null;
         * getLiveInfo() is called up to three times, once per check and once for the read.
         */
        override fun getProgramId(): String {
            val roomInfo = serviceProvider.getService(RoomService::class.java)
            return if (roomInfo.getLiveInfo() != null && roomInfo.getLiveInfo().roomInfo != null) {
                roomInfo.getLiveInfo().roomInfo.programId
            } else {
                ""
            }
        }
    }

    override fun build(serviceProvider: ServiceProvider?): Component2 {
        // In debug mode only, logs hash codes, creating a MessageServiceImpl just to log its hash
        // code.
        if (AppUtil.isDebugMode()) {
            LogUtils.logDebug("ignore", roomMessageService.hashCode().toString())
            LogUtils.logDebug("ignore", MessageServiceImpl().hashCode().toString())
        }
        // A fresh instance per build, separate from the constructor's roomMessageService.
        val messageService = NewsRoomMessageService()
        // With no provider, the service is returned with no accessor attached.
        if (null == serviceProvider) {
            return messageService
        }
        messageService.attachService(ServiceAccessor(serviceProvider))
        return messageService
    }
}
