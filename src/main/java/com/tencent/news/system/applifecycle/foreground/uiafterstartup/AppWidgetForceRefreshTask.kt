/*
 * A startup task that sends one broadcast with a force-refresh action through the application
 * context, so the app's home-screen widgets are asked to redraw.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup

import android.content.Intent
import com.tencent.news.boot.BootTask
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.BroadcastUtil

/**
 * AppWidget
 * 发送广播，强制刷新桌面小组件。
 */
class AppWidgetForceRefreshTask : BootTask("AppWidgetForceRefreshTask") {
    override fun execute() {
        val context = AppUtil.getGlobalApplication()
        BroadcastUtil.sendBroadcastSafely(context, Intent("com.tencent.news.appwidget.ACTION_FORCE_REFRESH"))
    }
}
