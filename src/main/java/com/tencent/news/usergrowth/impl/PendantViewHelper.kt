/*
 * Decides whether a floating pendant view may be added and which container it goes into. Existing
 * pendants are found by looking up the fixed view ID GrowthViewIds.pendantFloatView under a root
 * view and casting the result to SafeRemovableView. Source checks compare the caller's tab and
 * page with what NavigationApi reports at the moment of the call.
 */
package com.tencent.news.usergrowth.impl

import android.view.View
import android.view.ViewGroup
import com.tencent.news.CommonResIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.usergrowth.api.interfaces.SafeRemovableView
import com.tencent.news.utils.LogUtils

object PendantViewHelper {
    /** 检查源页面是否与当前页面不匹配 */
    @JvmStatic
    fun checkSourceMismatch(sourceTabId: String, sourcePageIdentifier: String, tag: String): Boolean {
        // Both values are read fresh on every call, so the check reflects the navigation state
        // when it runs, not when the request was made.
        val currentChannel = Services.call(NavigationApi::class.java).currentChannel
        val currentTabId = Services.call(NavigationApi::class.java).selectedTab
        // The tab is compared before the channel, so when both differ only the tab mismatch is
        // logged; true means the source page is no longer the one shown.
        if (sourceTabId != currentTabId) {
            LogUtils.logInfo(tag, "sourceTabId is $sourceTabId while currentTabId is $currentTabId")
            return true
        }
        if (sourcePageIdentifier != currentChannel) {
            LogUtils.logInfo(tag, "sourcePageIdentifier is $sourcePageIdentifier while currentChannel is $currentChannel")
            return true
        }
        return false
    }

    /** 检查是否已经存在浮层[detailView] */
    @JvmStatic
    fun hasFloatView(detailView: View, tag: String = "CommonPendantController"): Boolean {
        return findFloatViewById(detailView) != null
    }

    /** 根据[detailView]获取浮层 */
    @JvmStatic
    fun getFloatView(detailView: View?): SafeRemovableView? {
        return findFloatViewById(detailView)
    }

    /**
     * 根据[sourcePageIdentifier]获取容器
     */
    @JvmStatic
    fun resolveContainer(windowDecorView: ViewGroup, sourcePageIdentifier: String?): ViewGroup {
        // Only the identifier "news_news_top" gets a nested container; any other value, including
        // null, uses the decor view, and a missing container view also falls back to it.
        if (sourcePageIdentifier != "news_news_top") return windowDecorView
        return windowDecorView.findViewById(CommonResIds.newsTopContainer) ?: windowDecorView
    }

    /**
     * [targetView]是否包含了[SafeRemovableView] \
     * [GrowthViewIds.pendantFloatView] 为[SafeRemovableView]自定义ID \
     */
    @JvmStatic
    private fun findFloatViewById(targetView: View?): SafeRemovableView? {
        // A null target, or a view under that ID that is not a SafeRemovableView, counts as no
        // overlay.
        return targetView?.findViewById<View>(GrowthViewIds.pendantFloatView) as? SafeRemovableView
    }
}
