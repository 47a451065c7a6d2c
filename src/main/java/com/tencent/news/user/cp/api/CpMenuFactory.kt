/*
 * Builds a non-null CpChannelMenu for one guest on a given ThemeableChannelView.
 */
package com.tencent.news.user.cp.api

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.submenu.ThemeableChannelView

@Api
interface CpMenuFactory {

    fun createMenu(cvs: ThemeableChannelView, guest: GuestInfo): CpChannelMenu
}
