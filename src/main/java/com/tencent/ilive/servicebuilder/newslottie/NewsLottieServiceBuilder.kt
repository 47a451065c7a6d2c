/*
 * Supplies the news Lottie service to the service factory: build defers to an installed patch when
 * one is registered, and otherwise constructs a NewsLottieService on the given provider.
 */
package com.tencent.ilive.servicebuilder.newslottie

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.newslottieservice.NewsLottieService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class NewsLottieServiceBuilder : ServiceBuilder {
    init {
        // Hotfix hook: an installed patch may take over this call
        val patchRedirector = PatchRedirectCenter.getRedirector(13335, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(1.toShort(), this)
        }
    }

    override fun build(serviceProvider: ServiceProvider): Component2 {
        // The redirector is fetched anew on every build, so the patch-or-default choice is made
        // per call; a patch result that is not a Component2 makes the cast throw.
        val patchRedirector = PatchRedirectCenter.getRedirector(13335, 2.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(
                2.toShort(),
                this,
                serviceProvider
            ) as Component2
        }
        return NewsLottieService(serviceProvider)
    }

}
