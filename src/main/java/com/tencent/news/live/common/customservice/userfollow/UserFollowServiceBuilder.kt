/*
 * Builds the follow service for the service factory: each build creates a new UserFollowService
 * and passes it, through setFollowCallback, a UserFollowServiceImpl made from the given provider.
 */
package com.tencent.news.live.common.customservice.userfollow

import com.tencent.falco.base.libapi.Component2
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

/**
 * @Description: 关注builder [UserFollowServiceBuilder]
 */
class UserFollowServiceBuilder : ServiceBuilder {
    override fun build(provider: ServiceProvider): Component2 {
        return UserFollowService().also {
            it.setFollowCallback(UserFollowServiceImpl(provider))
        }
    }
}
