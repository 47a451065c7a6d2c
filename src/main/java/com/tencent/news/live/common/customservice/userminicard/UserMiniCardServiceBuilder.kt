/*
 * Builds the user mini-card service for the live SDK's service factory and hands it an event
 * listener that wraps the given service provider.
 */
package com.tencent.news.live.common.customservice.userminicard

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

class UserMiniCardServiceBuilder : ServiceBuilder {

    override fun build(serviceProvider: ServiceProvider): Component2 {
        val userMiniCardServiceImpl = UserMiniCardServiceImpl()
        userMiniCardServiceImpl.setEventListener(UserMiniCardServiceImpl2(serviceProvider))
        return userMiniCardServiceImpl
    }
}
