/*
 * Adapts baseline logging to the app's error log; debug messages pass only when
 * isRobustLogEnabled() is true, while info and error messages always pass.
 */
package com.tencent.news.perf.dog.robust

import com.tencent.news.baseline.di.BaselineLogger

internal class RobustLogPrinter : BaselineLogger {
    override fun d(tag: String, msg: String, throwable: Throwable?) {
        if (isRobustLogEnabled()) {
            logError(tag, msg, throwable)
        }
    }

    override fun i(tag: String, msg: String, throwable: Throwable?) {
        // Info messages are also sent through logError.
        logError(tag, msg, throwable)
    }

    override fun e(tag: String, msg: String, throwable: Throwable?) {
        logError(tag, msg, throwable)
    }
}
