/*
 * Starts each named performance monitor found in the service registry, giving it the launch status
 * before init, then arms the main-thread sync-barrier detector on Android M and later. Nothing
 * runs unless this is the first launch.
 */
package com.tencent.news.perf

import android.app.Application
import android.os.Build
import com.tencent.news.perf.anr.detectSyncBarrierAnr
import com.tencent.news.perf.api.PerfMonitor
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.initconfig.DefaultInitConfig

object PerfDogManager {

    @JvmField
    val dogNames = listOf(
        "qnprofiler_dog",
        "rmonitor_dog",
        "leakcanary_dog",
        "process_status_dog",
        "sync_barrier_dog",
        "app_ops_dog",
        "robust_dog"
    )

    fun startPerfDogs(application: Application, status: String) {
        if (!DefaultInitConfig.isFirstLaunch) return

        dogNames.forEach {
            require(PerfMonitor::class.java.isInterface) { "receiver must be interface" }
            // A name with no registered implementation resolves to null and is skipped.
            Services.get(PerfMonitor::class.java, it, null)?.let { monitor ->
                monitor.setStatus(status)
                monitor.init(application)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            detectSyncBarrierAnr()
        }
    }
}
