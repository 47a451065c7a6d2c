package com.tencent.news.live.common.customservice

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Description: 宿主服务的包装器
 */
class ServiceBuilderWrapper(service: AudienceHostProxy) : ServiceBuilder {
    /**
     * Assigned only when init finds no redirector. Otherwise build reads it and throws
     * UninitializedPropertyAccessException unless the redirector has assigned it.
     */
    lateinit var service: AudienceHostProxy

    init {
        val iRedirector = PatchRedirectCenter.getRedirector(13202, 1.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(1.toShort(), this, service)
        } else {
            this.service = service
        }
    }

    override fun build(serviceProvider: ServiceProvider): Component2 {
        val iRedirector = PatchRedirectCenter.getRedirector(13202, 2.toShort());
        return if (iRedirector != null) {
            iRedirector.redirect(2.toShort(), this, serviceProvider) as Component2
        } else {
            // Returns the same wrapped instance on every call and ignores serviceProvider.
            service
        }
    }
}
