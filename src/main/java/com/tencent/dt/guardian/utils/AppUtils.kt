package com.tencent.dt.guardian.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object AppUtils {

    /**
     * True when this process is the app's main process, whose name is the package name.
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        return context.packageName == processName(context)
    }

    private fun processName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName()
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
