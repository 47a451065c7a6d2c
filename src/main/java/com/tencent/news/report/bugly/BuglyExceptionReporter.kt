/*
 * Forwards custom exceptions to the app-wide exception reporter that AppEnv returns.
 */
package com.tencent.news.report.bugly

import com.tencent.news.utils.AppEnv

object BuglyExceptionReporter {
    @JvmStatic
    fun report(e: BuglyCustomException) {
        AppEnv.getExceptionReporter().reportError(e)
    }
}
