/*
 * Wraps native library loading with a load-time watchdog and Beacon reporting. Both entry points
 * hand a load action to loadMonitored. It posts a timeout task to the TaskBridge dispatcher, runs
 * the load on the calling thread, then cancels the task. If the task fires after MAX_LOAD_TIME_MS,
 * it sets the shared flag to false and reports a timeout, so the later success report is skipped.
 * A load that throws reports cost -1 and rethrows. Libraries whose names contain mmkv load without
 * any of this, and so does every library when remote config disables the monitor.
 */
package com.tencent.news.perf.so

import android.annotation.SuppressLint
import com.tencent.beacon.event.open.BeaconEvent
import com.tencent.beacon.event.open.BeaconReport
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import java.io.File
import kotlin.jvm.internal.Ref

object ShareLibLoader {

    @JvmStatic
    fun loadLibrary(libName: String) {
        loadMonitored(libName) { System.loadLibrary(libName) }
    }

    @JvmStatic
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    fun load(fileName: String) {
        // Only the file name is used as the reported name; for example, /data/app/lib/libfoo.so
        // gives libfoo.so.
        val name = File(fileName).name
        loadMonitored(name) { System.load(fileName) }
    }

    private fun loadMonitored(name: String, block: () -> Unit) {
        if (shouldSkipMonitor(name)) {
            block()
            return
        }

        // This flag is shared with the timeout task and stays true unless that task runs before
        // removeCallbacks cancels it.
        val success = Ref.BooleanRef().apply { element = true }
        val startTime = System.currentTimeMillis()
        val currentThread = Thread.currentThread()
        // The loading thread's stack is captured only in debug mode, and it is sent only with a
        // timeout report.
        val stackTraceElements = if (AppUtil.isDebugMode()) currentThread.stackTrace else null
        val timeoutRunnable = Runnable { onLoadTimeout(success, name, currentThread, stackTraceElements) }

        try {
            TaskBridge.getDispatcher().postDelayed(timeoutRunnable, MAX_LOAD_TIME_MS)
            block()
            TaskBridge.getDispatcher().removeCallbacks(timeoutRunnable)
        } catch (e: Throwable) {
            // The timeout task is cancelled before the failure is reported, so a failed load does
            // not also produce a timeout report later.
            TaskBridge.getDispatcher().removeCallbacks(timeoutRunnable)
            reportLoadMonitor(name, -1, false)
            throw e
        }

        val costTime = System.currentTimeMillis() - startTime
        if (success.element) {
            reportLoadMonitor(name, costTime, true)
        }
    }

    private fun onLoadTimeout(
        success: Ref.BooleanRef,
        name: String,
        currentThread: Thread,
        stackTraceElements: Array<StackTraceElement>?
    ) {
        success.element = false
        reportLoadMonitor(
            name,
            MAX_LOAD_TIME_MS,
            false,
            currentThread,
            stackTraceElements?.joinToString()
        )
    }

    private fun shouldSkipMonitor(name: String): Boolean {
        if (name.contains("mmkv", true)) {
            return true
        }
        return RemoteValueConfig.isShareLibMonitorDisabled()
    }

    private fun reportLoadMonitor(
        name: String,
        cost: Long,
        isSuccess: Boolean,
        currentThread: Thread = Thread.currentThread(),
        stackTraceStr: String? = ""
    ) {
        // Reports follow the same skip rule as monitoring, including reports from the timeout
        // task.
        if (shouldSkipMonitor(name)) {
            return
        }

        val event = BeaconEvent.builder()
            .withCode("share_lib_load_monitor")
            .withParams("lib_name", name)
            .withParams("load_cost", cost.toString())
            .withParams("is_success", if (isSuccess) "1" else "0")
            .withParams("thread_name", currentThread.name)
            .withParams("stacktrace", stackTraceStr)
            .build()
        BeaconReport.getInstance().report(event)
    }

    private const val MAX_LOAD_TIME_MS = 1000 * 10L
}
