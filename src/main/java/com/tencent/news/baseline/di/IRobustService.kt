package com.tencent.news.baseline.di

/**
 * What the host app lends the baseline module: its logger, fatal-error reporting and the
 * foreground state.
 */
interface IRobustService {
    fun getLogger(): BaselineLogger

    fun reportFatalError(tag: String, msg: String, throwable: Throwable?)

    fun isAppForeground(): Boolean
}
