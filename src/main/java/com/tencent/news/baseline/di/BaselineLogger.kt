package com.tencent.news.baseline.di

/**
 * Log sink of the baseline (Robust) module; the host app supplies one through [IRobustService].
 */
interface BaselineLogger {
    fun d(tag: String, msg: String, throwable: Throwable?)

    fun i(tag: String, msg: String, throwable: Throwable?)

    fun e(tag: String, msg: String, throwable: Throwable?)
}
