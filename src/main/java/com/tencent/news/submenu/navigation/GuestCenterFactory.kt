/*
 * Router-registered CpMenuFactory whose createMenu returns a new GuestTabNavigation built from the
 * given ThemeableChannelView and GuestInfo.
 */
package com.tencent.news.submenu.navigation

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.ThemeableChannelView
import com.tencent.news.user.cp.api.CpChannelMenu
import com.tencent.news.user.cp.api.CpMenuFactory

/**
 * 频道菜单
 *
 */
@Service
class GuestCenterFactory: CpMenuFactory {
    override fun createMenu(
        channelView: ThemeableChannelView,
        info : GuestInfo
    ): CpChannelMenu {
        return GuestTabNavigation(channelView, info)
    }

}
