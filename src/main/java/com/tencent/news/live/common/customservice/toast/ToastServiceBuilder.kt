/*
 * Registers the toast service with the live SDK service factory: build returns a redirector's
 * result cast to Component2 when one exists under key 13264. Otherwise it returns a
 * PermissionToastFilter around a new DefaultToastService.
 */
package com.tencent.news.live.common.customservice.toast

import com.tencent.falco.base.libapi.Component2
import com.tencent.falco.base.toast.DefaultToastService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class ToastServiceBuilder : ServiceBuilder {
    init {
        val redirector = PatchRedirectCenter.getRedirector(13264, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun build(serviceProvider: ServiceProvider?): Component2 {
        val redirector = PatchRedirectCenter.getRedirector(13264, 2.toShort())
        // Each build wraps a newly constructed DefaultToastService, so filters never share a
        // delegate; serviceProvider is ignored on this path.
        return if (redirector != null) redirector.redirect(2.toShort(), this, serviceProvider) as Component2 else PermissionToastFilter(DefaultToastService())
    }
}
