/*
 * Router-registered factory that returns a new ChannelSkinBinder as the GreyModeBinder on each
 * create call.
 */
package com.tencent.news.submenu.navigation

import com.tencent.news.qnchannel.api.ExposureServiceFactory
import com.tencent.news.qnchannel.api.GreyModeBinder
import com.tencent.news.qnrouter.annotation.Service

@Service
class ChannelBinderFactory: ExposureServiceFactory {

    override fun create(): GreyModeBinder {
        return ChannelSkinBinder()
    }
}
