/*
 * Maps numeric router result codes to short English descriptions, and any unlisted code maps to
 * "unknown error"; the Code annotation marks parameters meant to hold one of these values.
 */
package com.tencent.news.qnrouter.base

object ErrorCode {
    @JvmStatic
    fun describeCode(@Code code: Int): String {
        return when (code) {
            200 -> "success"
            302 -> "redirect"
            400 -> "params error"
            403 -> "forbidden"
            404 -> "not found"
            429 -> "too many request"
            500 -> "server response error"
            800 -> "no internet"
            700 -> "cancel"
            else -> "unknown error"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Code
}
