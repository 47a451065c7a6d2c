/*
 * Hands the service factory a new TrtcEventService on every build call; the provider argument goes
 * unused.
 */
package com.tencent.news.live.common.customservice.trtc

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

class TrtcEventServiceBuilder : ServiceBuilder {
    override fun build(provider: ServiceProvider?): Component2 = TrtcEventService()
}
