/*
 * Registers with the router's Service annotation as the NavBgProvider; each call returns a new
 * style built by NavBarSkinProvider.
 */
package com.tencent.news.addon

import com.tencent.news.barskin.View.SkinNavBgView
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.navigation.NavBgProvider

@Service(service = NavBgProvider::class)
class NavBarSkinService : NavBgProvider {

    override fun getNavBg(): SkinNavBgView.NavBgStyle? = NavBarSkinProvider.createNavBgStyle()
}
