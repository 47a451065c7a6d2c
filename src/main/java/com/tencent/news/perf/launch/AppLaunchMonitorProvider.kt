package com.tencent.news.perf.launch

import com.tencent.news.global.AppInfo2
import dagger.hilt.EntryPoints

val appLaunchMonitor: AppLaunchMonitor
    get() {
        // Each read performs a fresh entry-point lookup, and it requires the application object.
        return EntryPoints.get(AppInfo2.getApplication(), LaunchMonitorModule.LaunchMonitorEntryPoint::class.java).appMonitor()
    }
