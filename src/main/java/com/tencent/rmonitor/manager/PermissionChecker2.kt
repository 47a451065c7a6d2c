/*
 * Checks that the app context stored in BaseInfo holds both network permissions, and hands
 * monitor-list filtering to the current config from ConfigProxy.
 */
package com.tencent.rmonitor.manager

import android.Manifest
import com.tencent.bugly.common.utils.DeviceInfoUtil
import com.tencent.rmonitor.base.config.ConfigProxy
import com.tencent.rmonitor.base.meta.BaseInfo

/**
 * @hide
 * Checks the network permissions and filters the monitor list through the current config.
 */
internal class PermissionChecker2 {

    @JvmField
    val permissions = arrayOf(
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE
    )

    fun hasPermissions(): Boolean {
        // With no app context the result is false; otherwise the inner return exits with
        // DeviceInfoUtil's answer.
        return BaseInfo.app?.let {
            return DeviceInfoUtil.hasPermissions(it, permissions)
        } ?: false
    }

    fun filterMonitorList(monitorList: List<String>): List<String>? {
        return ConfigProxy.config.filterMonitorList(monitorList)
    }
}
