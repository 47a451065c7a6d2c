/*
 * Gates crash reporting behind a sampling check and a one-time start. reportCrashRecord decides
 * whether to report and, the first time it passes, starts CrashReporter. Until then, the exception
 * and callback forwarders do nothing. Caught exceptions bypass the gate and go straight to
 * CrashHandler's local log.
 */
package com.tencent.news.bugly

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.startup.boot.task.CrashHandler
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

@Service
class CrashReportGate : CrashReporter2 {

    /**
     * Becomes true at most once, on the first reportCrashRecord call that passes sampling, and is
     * never reset.
     */
    private val ready = AtomicBoolean(false)

    private fun shouldReport(): Boolean {
        // Debug builds and low-memory devices always pass; otherwise nextFloat returns a value in
        // [0,1), so a rate of 0.1 passes about one call in ten.
        return AppUtil.isDebugMode() || AppUtil.isLowMemory() || Random().nextFloat() < RemoteValueConfig.getBuglySampleRate()
    }

    override fun reportCrashRecord(
        crashType: String,
        buildCode: String?,
        channel: String?,
        user: String?,
        isNativeCrash: Boolean,
        disableMonitors: Boolean
    ) {
        // A failed sample leaves ready false, so the forwarding methods below drop their input
        // until a later call passes.
        if (!shouldReport()) return
        // compareAndSet lets only one caller run initReport, even if several calls pass sampling
        // concurrently or later.
        if (ready.compareAndSet(false, true)) {
            CrashReporter.initReport(buildCode, channel, user, disableMonitors)
        }
    }

    override fun reportException(throwable: Throwable?, message: String?) {
        if (ready.get()) {
            CrashReporter.reportCustomException(throwable, message)
        }
    }

    override fun setUploadCallback(callback: CrashUploadCallback) {
        if (ready.get()) {
            CrashReporter.setExtraDataProvider(callback)
        }
    }

    override fun setExtraInfoProvider(callback: ExtraInfoProvider) {
        if (ready.get()) {
            CrashReporter.setCrashCallback(callback)
        }
    }

    /**
     * Runs whatever the state of ready or sampling.
     */
    override fun reportCaughtException(tag: String, throwable: Throwable) {
        CrashHandler.saveCrashLog(AppUtil.getGlobalApplication(), tag, Thread.currentThread(), throwable)
    }
}
