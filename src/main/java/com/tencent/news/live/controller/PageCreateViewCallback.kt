/*
 * Reports a cold launch tagged IconStartTab2 to the icon launch monitor whenever it is invoked.
 */
package com.tencent.news.live.controller

import com.tencent.news.perf.api.launch.IconLaunchMonitor
import com.tencent.news.perf.api.launch.LaunchTag

object PageCreateViewCallback : () -> Unit {
    override fun invoke() {
        IconLaunchMonitor.reportColdLaunch(LaunchTag.IconStartTab2.instance)
    }
}
