/*
 * Holds the two checks run before the live-start tip is shown. One requires the payload to carry
 * text, and the other requires the main screen to be on an allowed tab.
 */
package com.tencent.news.live.biz.tips

import com.tencent.news.activity.MainActivityHost
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.ChannelTabMapper
import com.tencent.news.submenu.navigation.NavigationApi

object LiveStartDataChecker {
    fun isDataValid(data: LiveStartData): Boolean {
        // Both fields must be non-null and non-empty, so a title paired with empty tips fails.
        return !data.title.isNullOrEmpty() && !data.tips.isNullOrEmpty()
    }

    fun isChannelValid(): Boolean {
        var activity = ActivityMonitor.getCurrentActivity()
        // A null activity or any activity that is not a MainActivityHost fails at once.
        if (!(activity is MainActivityHost)) {
            return false
        }
        val navagaitionApi = Services.get(
            NavigationApi::class.java
        )
        val tab = ChannelTabMapper.toTabId(navagaitionApi?.getSelectedTab())
        return "normal_channels" == tab || "tab3" == tab
    }
}
