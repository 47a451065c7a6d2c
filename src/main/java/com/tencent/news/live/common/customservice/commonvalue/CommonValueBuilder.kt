/*
 * Builds the common-value service. When no redirector handles build, it creates a
 * CommonValueProvider, sets as its host a CommonValueHost over the caller's ServiceProvider, and
 * returns the provider. When a redirector exists, its result is cast to Component2 and returned
 * instead.
 */
package com.tencent.news.live.common.customservice.commonvalue

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Description: 直播SDK服务接口
 */
class CommonValueBuilder : ServiceBuilder {
    init {
        val iRedirector = PatchRedirectCenter.getRedirector(13216, 1.toShort());
        if (iRedirector != null) {
            iRedirector.redirect(1.toShort(), this)
        }
    }

    override fun build(serviceProvider: ServiceProvider): Component2 {
        val iRedirector = PatchRedirectCenter.getRedirector(13216, 2.toShort());
        return if (iRedirector != null) {
            iRedirector.redirect(2.toShort(), this, serviceProvider) as Component2
        } else {
            val commonValueProvider = CommonValueProvider();
            // The host is set before the provider is returned, so it is already in place for
            // whoever receives the component.
            commonValueProvider.setHost(CommonValueHost(serviceProvider))
            commonValueProvider
        }
    }
}
