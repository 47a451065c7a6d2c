/*
 * Router API for supplying a navigation bar background style, which may be null.
 */
package com.tencent.news.submenu.navigation

import com.tencent.news.barskin.View.SkinNavBgView
import com.tencent.news.qnrouter.annotation.Api

/**
 * 提供导航栏背景样式，可为空
 */
@Api
interface NavBgProvider {
    fun getNavBg(): SkinNavBgView.NavBgStyle?
}
