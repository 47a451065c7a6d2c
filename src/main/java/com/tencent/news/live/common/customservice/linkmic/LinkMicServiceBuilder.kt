/*
 * Builder that ignores the provider, which may be null here, and returns a new
 * LinkMicEventListener with empty methods on each build.
 */
package com.tencent.news.live.common.customservice.linkmic

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.livesdk.servicefactory.ServiceProvider

class LinkMicServiceBuilder : ServiceBuilder {
    override fun build(provider: ServiceProvider?): Component2 {
        return LinkMicEventListener()
    }
}
