/*
 * Robust service backed by app utilities: it hands out a log printer, reports fatal errors to the
 * exception reporter and the local log, and gives a fixed foreground answer.
 */
package com.tencent.news.perf.dog.robust

import com.tencent.news.baseline.di.BaselineLogger
import com.tencent.news.baseline.di.IRobustService
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppEnv

class RobustServiceImpl : IRobustService {
    override fun getLogger(): BaselineLogger = RobustLogPrinter()

    override fun reportFatalError(tag: String, msg: String, throwable: Throwable?) {
        AppEnv.getExceptionReporter().reportErrorWithMessage(throwable, msg)
        LogFacade.errorWithThrowable(tag, msg, throwable)
    }

    /**
     * Returns true whatever the app's actual state.
     */
    override fun isAppForeground(): Boolean = true
}
