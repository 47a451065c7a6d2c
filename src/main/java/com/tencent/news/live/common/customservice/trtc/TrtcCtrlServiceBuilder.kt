/*
 * Hands the service factory a new TrtcRoomCtrlService on every build call, ignoring the provider
 * it is given.
 */
package com.tencent.news.live.common.customservice.trtc

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

class TrtcCtrlServiceBuilder : ServiceBuilder {
    override fun build(provider: ServiceProvider?): Component2 = TrtcRoomCtrlService()
}
