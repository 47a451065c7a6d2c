/*
 * Supplies the plugin host service to the service factory, deferring build to an installed patch
 * when one is registered and otherwise creating a PluginHostService.
 */
package com.tencent.ilive.servicebuilder.pluginhost

import com.tencent.falco.base.libapi.Component2
import com.tencent.news.live.common.customservice.pluginhostservice.PluginHostService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class PluginHostServiceBuilder : ServiceBuilder {
    init {
        // Hotfix hook: an installed patch may take over this call
        val patchRedirector = PatchRedirectCenter.getRedirector(13339, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(1.toShort(), this)
        }
    }

    override fun build(serviceProvider: ServiceProvider): Component2 {
        val patchRedirector = PatchRedirectCenter.getRedirector(13339, 2.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(
                2.toShort(),
                this,
                serviceProvider
            ) as Component2
        }
        // The default path takes nothing from the provider, which reaches only a patch; each call
        // returns a new, separate PluginHostService.
        return PluginHostService()
    }

}
