/*
 * Holds an optional logger and hands callers a no-op logger when none is set.
 */
package com.tencent.news.tad.common.util

object AdLoggerHolder {
    private var logger: AdLogger? = null

    // 未设置 logger 时返回空实现
    @JvmStatic
    fun getLogger(): AdLogger = logger ?: object : AdLogger {}

    /**
     * Every method has an empty default body, so implementers override only the levels they need.
     * e is overloaded for text and Throwable.
     */
    interface AdLogger {
        fun d(tag: String?, message: String?) {}
        fun e(tag: String?, message: String?) {}
        fun i(tag: String?, message: String?) {}
        fun v(tag: String?, message: String?) {}
        fun e(tag: String?, message: Throwable?) {}
    }
}
