package com.tencent.news.baseline.di

import android.util.Log

/**
 * The logger used when the host app registered none: writes to logcat.
 */
object LogSinkFactory {

    fun create(): BaselineLogger = object : BaselineLogger {
        override fun d(tag: String, msg: String, throwable: Throwable?) {
            Log.d(tag, msg, throwable)
        }

        override fun i(tag: String, msg: String, throwable: Throwable?) {
            Log.i(tag, msg, throwable)
        }

        override fun e(tag: String, msg: String, throwable: Throwable?) {
            Log.e(tag, msg, throwable)
        }
    }
}
