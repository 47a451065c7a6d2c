/*
 * Supplies SmallWindowService to the live SDK service factory: build returns the result of a
 * redirector found under key 13262, cast to Component2, or else constructs a new
 * SmallWindowService.
 */
package com.tencent.news.live.common.customservice.smallwindow

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class SmallWindowServiceBuilder : ServiceBuilder {
    init {
        val redirector = PatchRedirectCenter.getRedirector(13262, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun build(serviceProvider: ServiceProvider?): Component2 {
        val redirector = PatchRedirectCenter.getRedirector(13262, 2.toShort())
        // No instance is cached, so each build call yields a separate object; serviceProvider is
        // used only on the redirected path.
        return if (redirector != null) redirector.redirect(2.toShort(), this, serviceProvider) as Component2 else SmallWindowService()
    }
}
