/*
 * Builds the news room service once and reuses it: the first unpatched build creates a
 * NewsRoomService, caches it, gives it a NewsRoomCallback and initializes it with a
 * NewsRoomServiceHost, and later calls return the cached object. The host adapts the
 * ServiceProvider to the RoomServiceAdapter interface, answering each getter by looking up the
 * matching service class on the provider. Every constructor and method here first asks the patch
 * center for a redirector and, when one is registered, lets the patch supply the result instead.
 */
package com.tencent.ilive.servicebuilder.newsroom

import com.tencent.falco.base.libapi.Component2
import com.tencent.falco.base.libapi.channel.ChannelApi
import com.tencent.falco.base.libapi.datareport.DataReporter
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
import com.tencent.falco.base.libapi.log.LogInterface
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface
import com.tencent.ilivesdk.newsroomservice.NewsRoomService
import com.tencent.ilivesdk.newsroomservice_interface.NewsRoomServiceMarker
import com.tencent.ilivesdk.playercodeccapabilityservice_interface.PlayerCodecCapabilityService
import com.tencent.ilivesdk.roomservice_interface.RoomServiceAdapter
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class NewsRoomServiceBuilder : ServiceBuilder {
    /**
     * Holds the instance made by the first unpatched build; it is public and mutable, so setting
     * it to null makes the next build create and initialize a new service.
     */
    var cachedService: NewsRoomService? = null

    init {
        // Hotfix hook: an installed patch may take over this call
        val patchRedirector = PatchRedirectCenter.getRedirector(13338, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(1.toShort(), this)
        }
    }

    override fun build(serviceProvider: ServiceProvider): Component2 {
        val patchRedirector = PatchRedirectCenter.getRedirector(13338, 2.toShort())
        // The patched branch neither reads nor fills cachedService, so a patch result is never
        // reused by later unpatched calls.
        return if (patchRedirector != null) {
            patchRedirector.redirect(
                2.toShort(),
                this,
                serviceProvider
            ) as Component2
        } else {
            // Example: a first call with provider A creates the service, initializes it with a
            // host over A and caches it; a second call with provider B returns that same object,
            // still bound to A, without running init again.
            cachedService ?: NewsRoomService(serviceProvider).apply {
                // The service is cached before the callback and host are attached, so the field
                // holds this instance from this point on, even while setup is still running.
                cachedService = this
                setRoomInfoCallback(NewsRoomCallback())
                init(NewsRoomServiceHost(serviceProvider))
            }
        }
    }

    /**
     * Has no members of its own; an instance is passed to setRoomInfoCallback, and its constructor
     * only runs the patch hook.
     */
    class NewsRoomCallback : NewsRoomServiceMarker {
        init {
            val patchRedirector = PatchRedirectCenter.getRedirector(13336, 1.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(1.toShort(), this)
            }
        }
    }

    /**
     * Keeps the provider it was built with and resolves every dependency from it on each call, so
     * nothing is cached here and repeated calls repeat the lookup.
     */
    class NewsRoomServiceHost(val serviceProvider: ServiceProvider) : RoomServiceAdapter {

        init {
            val patchRedirector = PatchRedirectCenter.getRedirector(13337, 1.toShort())
            if (patchRedirector != null) {
                // Unlike the other constructor hooks in this file, this one also hands the
                // provider to the patch.
                patchRedirector.redirect(1.toShort(), this, serviceProvider)
            }
        }

        override fun getChannel(): ChannelApi {
            val patchRedirector = PatchRedirectCenter.getRedirector(13337, 2.toShort())
            if (patchRedirector != null) {
                return patchRedirector.redirect(2.toShort(), this) as ChannelApi
            }
            return serviceProvider.getService(ChannelApi::class.java)
        }

        override fun getLogger(): LogInterface {
            val patchRedirector = PatchRedirectCenter.getRedirector(13337, 3.toShort())
            if (patchRedirector != null) {
                return patchRedirector.redirect(3.toShort(), this) as LogInterface
            }
            return serviceProvider.getService(LogInterface::class.java)
        }

        override fun getDataReporter(): DataReporter {
            val patchRedirector = PatchRedirectCenter.getRedirector(13337, 4.toShort())
            if (patchRedirector != null) {
                return patchRedirector.redirect(4.toShort(), this) as DataReporter
            }
            return serviceProvider.getService(DataReporter::class.java)
        }

        override fun getAppInfo(): GeneralInfo {
            val patchRedirector = PatchRedirectCenter.getRedirector(13337, 5.toShort())
            if (patchRedirector != null) {
                return patchRedirector.redirect(5.toShort(), this) as GeneralInfo
            }
            return serviceProvider.getService(GeneralInfo::class.java)
        }

        override fun getLiveProxy(): LiveProxyInterface {
            val patchRedirector = PatchRedirectCenter.getRedirector(13337, 7.toShort())
            if (patchRedirector != null) {
                return patchRedirector.redirect(7.toShort(), this) as LiveProxyInterface
            }
            return serviceProvider.getService(LiveProxyInterface::class.java)
        }

        override fun getRoomStatus(): RoomStatusInterface {
            val patchRedirector = PatchRedirectCenter.getRedirector(13337, 8.toShort())
            if (patchRedirector != null) {
                return patchRedirector.redirect(8.toShort(), this) as RoomStatusInterface
            }
            return serviceProvider.getService(RoomStatusInterface::class.java)
        }

        /**
         * The return type is nullable and the patched branch allows a null result, while the
         * default branch casts the looked-up service to the non-null type.
         */
        override fun getAvPlayerBuilder(): AVPlayerBuilderServiceInterface? {
            val patchRedirector = PatchRedirectCenter.getRedirector(13337, 9.toShort())
            if (patchRedirector != null) {
                return patchRedirector.redirect(9.toShort(), this) as AVPlayerBuilderServiceInterface?
            }
            return serviceProvider.getService(AVPlayerBuilderServiceInterface::class.java) as AVPlayerBuilderServiceInterface
        }

        override fun getPlayerCodecCapability(): PlayerCodecCapabilityService {
            val patchRedirector = PatchRedirectCenter.getRedirector(13337, 10.toShort())
            if (patchRedirector != null) {
                return patchRedirector.redirect(10.toShort(), this) as PlayerCodecCapabilityService
            }
            return serviceProvider.getService(PlayerCodecCapabilityService::class.java)
        }
    }
}
