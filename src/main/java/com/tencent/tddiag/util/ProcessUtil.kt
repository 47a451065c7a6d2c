/*
 * Caches three process facts: this process's name, whether that name equals the app's package
 * name, and a host-process flag. The host-process flag must be set through setHostProcess before
 * isHostProcess is read. The name lookup is also used by isMainProcess and is computed once per
 * process.
 */
package com.tencent.tddiag.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import com.tencent.qmethod.pandoraex.monitor.o

internal object ProcessUtil {
    private var processName: String? = null
    private var isHostFlag: Boolean? = null
    private var hostProcessSet: Boolean? = null

    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getProcessName(): String {
        // API 28+ exposes the name directly; older releases reflectively look up
        // ActivityThread.currentProcessName, and a failure is logged and cached as an empty name.
        return processName ?: (if (Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName()
        } else {
            try {
                o.ʻ(Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName"), null) as String
            } catch (e: Exception) {
                DiagLogger.error("ProcessUtil", "get process name error", e)
                ""
            }
        }).also { processName = it }
    }

    fun isHostProcess(): Boolean {
        // Throws IllegalStateException until setHostProcess has run.
        return hostProcessSet ?: error("call TDDiag.install() first")
    }

    fun isMainProcess(context: Context): Boolean {
        // The first answer is cached, so a later call with another context returns the same
        // result.
        return isHostFlag ?: (getProcessName() == context.packageName).also { isHostFlag = it }
    }

    fun setHostProcess(hostProcess: Boolean) {
        // Repeating the same value is allowed; a conflicting value throws IllegalStateException.
        if (hostProcessSet != null && hostProcessSet != hostProcess) { error("host process already set") }
        hostProcessSet = hostProcess
    }
}
