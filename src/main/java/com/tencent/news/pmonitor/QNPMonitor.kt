/*
 * Gives Java and Kotlin callers static entry points that forward each call to the PMonitorService
 * found through Services.get. The service is looked up again on every call rather than cached, so
 * an implementation registered later is still reached, and while none is registered the Unit calls
 * do nothing.
 */
package com.tencent.news.pmonitor

import android.app.Application
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.service.Services

object QNPMonitor {
    @JvmStatic
    fun hasModulePermission(@PermissionModule module: String, @Permissions permission: String): Boolean {
        // With no service the safe call yields null, and isTrue turns that nullable result into
        // the plain Boolean returned.
        return Services.get(PMonitorService::class.java)?.hasModulePermission(module,permission).isTrue
    }

    @JvmStatic
    fun enterModule(@PermissionModule module: String) {
        withService { it.enterModule(module) }
    }

    @JvmStatic
    fun enterScenePage(scenePage: String) {
        withService { it.enterScenePage(scenePage) }
    }

    @JvmStatic
    fun exitScenePage(scenePage: String) {
        withService { it.exitScenePage(scenePage) }
    }

    @JvmStatic
    fun grantModulePermission(@PermissionModule module: String, @Permissions permission: String) {
        withService { it.grantModulePermission(module,permission) }
    }

    @JvmStatic
    fun init(application: Application) {
        withService { it.init(application) }
    }

    @JvmStatic
    fun leaveModule(@PermissionModule module: String, all: Boolean = false) {
        withService { it.leaveModule(module,all) }
    }

    @JvmStatic
    fun onConfirm() {
        withService { it.onConfirm() }
    }

    @JvmStatic
    fun unGrantModulePermission(@PermissionModule module: String, @Permissions permission: String) {
        // Named unGrant here but forwards to revokeModulePermission.
        withService { it.revokeModulePermission(module,permission) }
    }

    @JvmStatic
    fun updateReportParam(appVersion: String) {
        withService { it.updateReportParam(appVersion) }
    }

    // Runs the action only when the monitor service is registered.
    fun withService(action: (PMonitorService) -> Unit) {
        Services.get(PMonitorService::class.java)?.let { action(it) }
    }
}
