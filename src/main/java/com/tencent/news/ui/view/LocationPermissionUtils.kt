/*
 * Location permission checks: one reads the system coarse-location grant for the global
 * application, and two ask QNPMonitor whether the local channel and weather scenes hold the
 * location permission.
 */
package com.tencent.news.ui.view

import com.tencent.news.pmonitor.QNPMonitor
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.permission.PermissionUtils

// 定位相关权限辅助方法

fun hasCoarseLocationPermission(): Boolean {
    return PermissionUtils.hasPermissions(
        AppUtil.getGlobalApplication(),
        android.Manifest.permission.ACCESS_COARSE_LOCATION
    )
}

fun isLocalChannelLocationGranted(): Boolean {
    return QNPMonitor.hasModulePermission(
        "scene_local_channel",
        "perm_location"
    )
}

fun isWeatherLocationGranted(): Boolean {
    return QNPMonitor.hasModulePermission(
        "scene_weather",
        "perm_location"
    )
}
