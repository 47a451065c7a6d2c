/*
 * Starts the TDDiag diagnosis SDK, either at boot when a remote switch is on or on demand through
 * the companion. Both paths go through ensureStarted, which runs initialisation under a shared
 * lock. Success is recorded in a volatile flag, so the SDK is set up at most once per process.
 */
package com.tencent.news.ui.utils

import com.tencent.news.boot.BootTask
import com.tencent.news.bugly.CrashReporter
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.log.LogConfig
import com.tencent.tddiag.TddiagConfig
import com.tencent.tddiag.TddiagSdk
import com.tencent.tddiag.protocol.LoggerAdapter
import java.io.File

/**
 * TDDiag资料搜集SDK 接入
 */
class DiagnoseInitTask : BootTask("InitDiagnoseTask") {

    override fun execute() {
        // The switch defaults to false, so without remote config the SDK is not started here,
        // though ensureStarted can still start it later.
        if (RDConfig.getSwitch("initialize_bugly_logging_SDK_starting_app", false)) {
            ensureStarted()
        }
    }

    class DiagnoseLogger : LoggerAdapter {
        /**
         * The time range is not passed on: the list comes from LogUtils with a new default
         * LogConfig, and it may be null.
         */
        override fun getLogFiles(startTime: Long, endTime: Long): List<File>? {
            return LogUtils.getLogFiles(LogConfig())
        }

        override fun flushLog() {
        }

        override fun printDiagnoseLog(tag: String?, message: String?, throwable: Throwable?) {
        }

        override fun setColorLevel(level: Int) {
        }
    }

    private fun initTddiag() {
        // This is checked again under the lock because two threads can both pass the unlocked
        // check in ensureStarted; the second one returns here.
        if (initialized) {
            LogFacade.warnMessage("InitDiagnoseTask", "TDDiag SDK already initialized")
            return
        }

        try {
            val config = TddiagConfig.Builder()
                .setAppId(CrashReporter.getAppId())
                .setAppKey(CrashReporter.getAppKey())
                .setLoggerAdapter(DiagnoseLogger())
                .build()

            TddiagSdk.init(AppUtil.getGlobalApplication(), config)

            TddiagSdk.cancelUpload(BeaconReporter.getInstance().getQimei())

            // This is set only after init and cancelUpload both return, so a failed attempt leaves
            // it false and a later ensureStarted tries again.
            initialized = true
            LogFacade.warnMessage("InitDiagnoseTask", "TDDiag SDK init success")
        } catch (e: Exception) {
            LogFacade.error("InitDiagnoseTask", "TDDiag SDK init failed: ${e.message}")
        }
    }

    companion object {
        /**
         * Volatile so that the unlocked reads in ensureStarted and isInitialized see a write made
         * under the lock on another thread.
         */
        @Volatile
        private var initialized: Boolean = false

        private val LOCK: Any = Any()

        @JvmStatic
        fun ensureStarted() {
            if (initialized) {
                return
            }
            synchronized(LOCK) {
                DiagnoseInitTask().initTddiag()
            }
        }

        @JvmStatic
        fun isInitialized(): Boolean {
            return initialized
        }
    }
}
