/*
 * Registers RoomAvService with the live SDK service factory: build returns the redirector's result
 * cast to Component2 when PatchRedirectCenter supplies one under key 13257, and otherwise
 * constructs a fresh RoomAvService.
 */
package com.tencent.news.live.common.customservice.room

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class RoomAvServiceBuilder : ServiceBuilder {
    init {
        val redirector = PatchRedirectCenter.getRedirector(13257, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun build(serviceProvider: ServiceProvider?): Component2 {
        val redirector = PatchRedirectCenter.getRedirector(13257, 2.toShort())
        // The serviceProvider reaches only the redirected path; the local path ignores it and
        // returns a new instance on every call.
        return if (redirector != null) redirector.redirect(2.toShort(), this, serviceProvider) as Component2 else RoomAvService()
    }
}
