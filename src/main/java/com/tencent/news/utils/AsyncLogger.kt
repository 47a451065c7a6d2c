/*
 * Service contract for posting a delayed Runnable, logging an error, reporting readiness and
 * turning bytes into a string.
 */
package com.tencent.news.utils

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AsyncLogger {
    fun postDelayed(r: Runnable, delayMillis: Long)

    fun logError(tag: String, msg: String?, tr: Throwable?)

    fun isReady(): Boolean

    fun bytesToString(data: ByteArray): String
}
