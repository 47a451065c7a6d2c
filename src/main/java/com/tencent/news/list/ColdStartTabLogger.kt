/*
 * Keeps the last selected tab in memory and logs app and tab events under the ColdStartTab tag.
 * Tab switches and leave times are also saved through PrefsHelper. Only logAppExit clears the tab.
 */
package com.tencent.news.list

import com.tencent.news.log.LogFacade
import com.tencent.news.shareprefrence.PrefsHelper

/**
 * 冷启动Tab记录
 */
object ColdStartTabLogger {

    private var currentTab = ""

    /**
     * 获取当前Tab，为空时默认为news_news
     */
    fun getCurrentTab(): String {
        // An empty value means there has been no switch since launch or exit. The default is
        // written back, so later calls return it.
        if (currentTab.isEmpty()) {
            currentTab = "news_news"
        }
        return currentTab
    }

    /**
     * App退到后台时记录离开时间
     */
    fun logAppBackground() {
        // Going to the background keeps currentTab; only the leave time is saved.
        PrefsHelper.saveLastLeaveAppTime()
        logMessage("【App退后台】记录离开时间：${System.currentTimeMillis()}")
    }

    /**
     * App退出，记录最后一次时间
     */
    fun logAppExit() {
        // 清空当前Tab
        currentTab = ""
        // 退出app时，记录离开时间
        PrefsHelper.saveLastLeaveAppTime()
        logMessage("【App退出】记录离开时间：${System.currentTimeMillis()}")
    }

    /**
     * 切换时记录
     */
    fun logTabSwitch(tabId: String) {
        // 记录当前Tab ID
        currentTab = tabId
        PrefsHelper.saveStartTabName(tabId)
        logMessage("【切换tab】：$tabId")
    }

    private fun logMessage(msg: String) {
        LogFacade.warnMessage("ColdStartTab", msg)
    }
}
