/*
 * Declares the contract a monitor implementation fulfils: setup with the Application and app
 * version, entry and exit tracking for modules and scene pages, and per-module permission checks,
 * grants and revocations.
 */
package com.tencent.news.pmonitor

import android.app.Application
import com.tencent.news.qnrouter.annotation.Api

@Api
interface PMonitorService {
    fun init(application: Application)

    fun updateReportParam(appVersion: String)

    fun enterModule(@PermissionModule module: String)

    fun leaveModule(@PermissionModule module: String, all: Boolean)

    fun onConfirm()

    /**
     * QNPMonitor has no wrapper for this call, so callers need the service itself.
     */
    fun reportCode(module: Int, code: String)

    fun hasModulePermission(@PermissionModule module: String, @Permissions permission: String): Boolean

    fun grantModulePermission(@PermissionModule module: String, @Permissions permission: String)

    fun revokeModulePermission(@PermissionModule module: String, @Permissions permission: String)

    fun enterScenePage(scenePage: String)

    fun exitScenePage(scenePage: String)
}
