/*
 * Logging settings: init forwards logLevel, and messages reach logger only when it is non-null.
 */
package com.tencent.okhttp3.dns.http

data class DebugOption(
    val logLevel: Int,
    val logger: DebugLogger?,
    val debuggable: Boolean
)
