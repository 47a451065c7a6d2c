/*
 * Builds the news tab's navigation bar background style with day and night drawables from tab
 * attribute resources under one fixed skin key.
 */
package com.tencent.news.addon

import com.tencent.news.barskin.View.SkinNavBgView
import com.tencent.news.extension.getDrawableById
import com.tencent.news.mainpage.tab.news.NewsTabAttrRes

object NavBarSkinProvider {

    fun createNavBgStyle(): SkinNavBgView.NavBgStyle = SkinNavBgView.NavBgStyle().apply {
        dayDrawable = NewsTabAttrRes.nav_bg_day.getDrawableById()
        nightDrawable = NewsTabAttrRes.nav_bg_night.getDrawableById()
        skinKey = "default_news_exp_nav_top_bg"
    }

    @JvmStatic
    fun prefetch() = Unit
}
