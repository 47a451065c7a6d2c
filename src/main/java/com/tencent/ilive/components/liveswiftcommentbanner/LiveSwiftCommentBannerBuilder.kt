/*
 * Builds the swift comment banner component and attaches a host object before returning it, giving
 * the component access to the login service.
 */
package com.tencent.ilive.components.liveswiftcommentbanner

import com.tencent.falco.base.libapi.login.LoginServiceInterface
import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.liveswiftcommentbannercomponent.LiveSwiftCommentBannerComponentImpl
import com.tencent.ilive.liveswiftcommentbannercomponent_interface.CommentBannerBase

class LiveSwiftCommentBannerBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        var component: LiveSwiftCommentBannerComponentImpl = LiveSwiftCommentBannerComponentImpl()
        component.setHost(object : CommentBannerBase() {
            override fun getLoginInfo(): LoginServiceInterface {
                // Looked up on each call through this builder's third-party service registry
                // rather than cached.
                return getThirdService().getService<LoginServiceInterface>(LoginServiceInterface::class.java)
            }
        })
        return component
    }
}
