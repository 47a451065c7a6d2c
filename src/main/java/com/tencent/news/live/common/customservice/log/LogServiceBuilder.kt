/*
 * Gives the live SDK's service factory a new CustomServiceLogger on every build call and ignores
 * the provider.
 */
package com.tencent.news.live.common.customservice.log

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

/**
 * 日志ServiceBuilder
 */
class LogServiceBuilder : ServiceBuilder {

    override fun build(d: ServiceProvider): Component2 {
        return CustomServiceLogger()
    }
}
