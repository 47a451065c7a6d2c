/*
 * Forwards RMonitor log output to the app logger, but only in non-debug builds and only for log
 * states ordered after WARN in LogState.
 */
package com.tencent.news.perf.dog.rmonitor

import com.tencent.news.log.AppLogger
import com.tencent.news.utils.AppUtil
import com.tencent.rmonitor.common.logger.LogState
import com.tencent.rmonitor.common.logger.LogPrinter

/**
 * RMonitor 日志输出
 */
internal class RMonitorLogPrinter : LogPrinter {
    override fun print(logState: LogState, vararg objs: String?) {
        if (!AppUtil.isDebugMode()) {
            // Compares enum ordinals, so the outcome depends on LogState's declaration order; WARN
            // itself is dropped.
            if (logState.ordinal > LogState.WARN.ordinal) {
                // Arguments are joined with contentToString, so ("a", null) is logged as "[a,
                // null]".
                AppLogger.getInstance().logWarn("QN_RMonitor", objs.contentToString())
            }
        }
    }
}
