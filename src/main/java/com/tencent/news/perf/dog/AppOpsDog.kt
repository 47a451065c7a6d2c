/*
 * Sets up app-op monitoring for the com.tencent.news package, only in debug builds on Android 11
 * and above. Ops the platform notes for this process go to AppOpsNotedCallback on the IO pool
 * executor. Mode changes of the read-storage, write-storage and no_isolated_storage ops each go to
 * their own logging listener.
 */
package com.tencent.news.perf.dog

import android.app.AppOpsManager
import android.app.Application
import android.os.Build
import com.tencent.news.perf.api.PerfMonitor
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.task.threadpool.IoThreadPool
import com.tencent.news.utils.AppUtil

@Service(
    implName = "app_ops_dog",
    service = PerfMonitor::class
)
class AppOpsDog : PerfMonitor {
    override fun init(application: Application) {
        // App ops are only watched in debug builds on Android 11 and above
        if (!AppUtil.isDebugMode()) return
        // setOnOpNotedCallback is an API 30 method, so this return keeps older devices from
        // reaching it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }

        val appOpsManager = application.getSystemService(AppOpsManager::class.java)
        // Noted-op callbacks run on the IO thread pool executor, not on the thread that noted the
        // op.
        appOpsManager.setOnOpNotedCallback(IoThreadPool.getInstance().executor, AppOpsNotedCallback())
        appOpsManager.startWatchingMode(AppOpsManager.OPSTR_READ_EXTERNAL_STORAGE, "com.tencent.news", ReadStorageOpListener())
        appOpsManager.startWatchingMode(AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE, "com.tencent.news", WriteStorageOpListener())
        appOpsManager.startWatchingMode("android:no_isolated_storage", "com.tencent.news", IsolatedStorageOpListener())
    }
}
