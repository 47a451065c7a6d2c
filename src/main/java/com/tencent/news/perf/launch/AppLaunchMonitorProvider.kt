package com.tencent.news.perf.launch

import com.tencent.news.global.AppInfo2
import dagger.hilt.EntryPoints

val appLaunchMonitor: AppLaunchMonitor by lazy {
    // The first read performs the entry-point lookup once, and it requires the application object.
    EntryPoints.get(AppInfo2.getApplication(), LaunchMonitorModule.LaunchMonitorEntryPoint::class.java).appMonitor()
}
