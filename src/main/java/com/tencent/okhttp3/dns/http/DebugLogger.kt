/*
 * Receives log calls that HttpDnsManager.init forwards, with level, tag and optional error.
 */
package com.tencent.okhttp3.dns.http

interface DebugLogger {
    fun log(level: Int, tag: String, msg: String, throwable: Throwable?)
}
