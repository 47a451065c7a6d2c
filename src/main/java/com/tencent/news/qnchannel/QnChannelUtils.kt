/*
 * isCityChannelEnabled is true only when the tab_ext1 channel manager is disabled and an
 * AppInfoProvider service exists and reports itself available. getChannelService resolves
 * ChannelRouterApi.
 */
package com.tencent.news.qnchannel

import com.tencent.news.qnchannel.api.AppInfoProvider
import com.tencent.news.qnchannel.api.ChannelRouterApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.ChannelBarConfig

fun isCityChannelEnabled(): Boolean {
    if (ChannelBarConfig.isChannelManagerDisabled("tab_ext1")) {
        val appInfoProvider = Services.get(AppInfoProvider::class.java)
        if (appInfoProvider?.isAvailable() == true) return true
    }
    return false
}

fun getChannelService(): ChannelRouterApi {
    return Services.call(ChannelRouterApi::class.java)
}
