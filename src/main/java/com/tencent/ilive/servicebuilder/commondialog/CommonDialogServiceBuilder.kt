/*
 * Supplies the common dialog service to the service factory, deferring build to an installed patch
 * when one is registered and otherwise creating a CommonDialogServiceImpl.
 */
package com.tencent.ilive.servicebuilder.commondialog

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.commondialogservice.CommonDialogServiceImpl
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class CommonDialogServiceBuilder : ServiceBuilder {
    init {
        // Hotfix hook: an installed patch may take over this call
        val patchRedirector = PatchRedirectCenter.getRedirector(13329, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(1.toShort(), this)
        }
    }

    override fun build(serviceProvider: ServiceProvider?): Component2 {
        val patchRedirector = PatchRedirectCenter.getRedirector(13329, 2.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(
                2.toShort(),
                this,
                serviceProvider
            ) as Component2
        }
        // The provider, which may be null here, is only forwarded to a patch; the default path
        // ignores it and builds a fresh instance on every call.
        return CommonDialogServiceImpl()
    }

}
