/*
 * Logging helpers for the robust package. Info logs go to LogFacade; error logs go to both
 * LogFacade and BuglyLog, gated by a switch read from remote config.
 */
package com.tencent.news.perf.dog.robust

import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade

/** 开启所有的运行时日志输出 */
private val ENABLE_ROBUST_LOG = RDConfig.getBoolean("enable_robust_all_log", true)

/**
 * Returns the value read once from RDConfig when the file initialises, which defaults to true.
 */
internal fun isRobustLogEnabled(): Boolean = ENABLE_ROBUST_LOG

internal fun logInfo(tag: String, msg: String) {
    LogFacade.info(tag, msg)
}

internal fun logError(tag: String, msg: String, throwable: Throwable? = null) {
    LogFacade.errorWithThrowable(tag, msg, throwable)
    BuglyLog.e(tag, msg)
    if (throwable != null) {
        BuglyLog.e(tag, msg, throwable)
    }
}
