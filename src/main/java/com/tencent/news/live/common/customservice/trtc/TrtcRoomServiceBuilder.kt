/*
 * Hands the service factory a new TrtcRoomService, which implements TRTCGearService, on every
 * build; the provider goes unused.
 */
package com.tencent.news.live.common.customservice.trtc

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

class TrtcRoomServiceBuilder : ServiceBuilder {
    override fun build(provider: ServiceProvider?): Component2 = TrtcRoomService()
}
