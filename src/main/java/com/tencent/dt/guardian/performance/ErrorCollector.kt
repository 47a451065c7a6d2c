/*
 * Sends error events: each method returns at once when reporting is disabled. Otherwise it reports
 * the key with the code as a "res_code" string, and collectWithError also adds a stack trace under
 * "error_msg".
 */
package com.tencent.dt.guardian.performance

import com.tencent.dt.guardian.Guardian
import com.tencent.dt.guardian.inject.GuardianLog
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException

class ErrorCollector(private val guardian: Guardian) {

    fun collect2(key: String, code: Int) { // 根据返回的错误码, 返回错误时上报
        if (!guardian.isEnabled()) return
        if (guardian.isDebug()) {
            GuardianLog.debug("DTGuardian#ErrorCollector", "collect(): key= $key code = $code")
        }
        guardian.report(key, mapOf("res_code" to code.toString()))
    }

    fun collectWithError(key: String, code: Int, error: Throwable) { // 错误上报, 根据返回的错误码和异常信息, 返回错误时上报
        if (!guardian.isEnabled()) return
        if (guardian.isDebug()) {
            GuardianLog.debug("DTGuardian#ErrorCollector", "collect(): key = $key; code = $code; error = ${error.message}")
        }
        guardian.report(key, mapOf("res_code" to code.toString(), "error_msg" to stackTraceToString(error)))
    }

    /**
     * A null throwable gives "". It first walks the whole cause chain, and any
     * UnknownHostException link turns the trace into "", so a failed host lookup wrapped in
     * another exception reports only its code. Otherwise it returns the full printStackTrace text,
     * causes included.
     */
    private fun stackTraceToString(e: Throwable?): String {
        if (e == null) return ""
        var temp: Throwable? = e
        while (temp != null) {
            if (temp is UnknownHostException) {
                return ""
            }
            temp = temp.cause
        }
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        e.printStackTrace(printWriter)
        printWriter.flush()
        return writer.toString()
    }

    companion object
}
