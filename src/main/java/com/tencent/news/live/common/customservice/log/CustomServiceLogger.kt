/*
 * Implements the live SDK's LogInterface by sending its output to AudienceLog. Warnings are always
 * written and errors nearly always. Info, verbose and debug are written only for the tag
 * lifecycle, which they pass through w(). Throwables become a header line plus one line per stack
 * frame. The lifecycle hooks and clearEventOutput do nothing.
 */
package com.tencent.news.live.common.customservice.log

import android.content.Context
import com.tencent.falco.base.libapi.log.LogInterface
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * 自定义日志实现
 */
class CustomServiceLogger : LogInterface {

    override fun onCreate(context: Context) {}
    override fun onDestroy() {}
    override fun clearEventOutput() {}

    override fun e(tag: String, format: String, vararg args: Any?) {
        // Errors tagged AbstractRoomPushMgr go to i(), which writes nothing for that tag, so they
        // are dropped; every other error is logged.
        when (tag) {
            "AbstractRoomPushMgr" -> i(tag, format, args)
            else -> AudienceLog
                .log(tag, formatMessage(format, *args.copyOf()))
        }
    }

    override fun w(tag: String, format: String, vararg args: Any?) {
        AudienceLog.log(tag, formatMessage(format, *args))
    }

    override fun i(tag: String, format: String, vararg args: Any?) {
        // 仅 lifecycle 日志转交 w() 输出
        when (tag) {
            "lifecycle" -> w(tag, format, args)
        }
    }

    override fun v(tag: String, format: String, vararg args: Any?) {
        when (tag) {
            "lifecycle" -> w(tag, format, args)
        }
    }

    override fun d(tag: String, format: String, vararg args: Any?) {
        when (tag) {
            "lifecycle" -> w(tag, format, args)
        }
    }

    override fun printStackTrace(e: Throwable) {
        logException("", e, "")
    }

    override fun printException(e: Throwable) {
        logException("", e, "")
    }

    override fun printException(tag: String, e: Throwable) {
        logException(tag, e, "")
    }

    /**
     * 输出异常信息及堆栈
     */
    open fun logException(tag: String, e: Throwable, message: String) {
        // The overloads above pass an empty tag, which reaches AudienceLog as live_audience_.
        AudienceLog.log(tag, generateThrowableString(e, message))
    }

    private fun generateThrowableString(e: Throwable, str: String?): String {
        return try {
            ByteArrayOutputStream()
            // The header is the prefix, a colon, the throwable's message and a newline. With an
            // empty prefix and the message boom, it reads ": boom" followed by a newline.
            var sb = generateThrowableHeader(e, str)
            val stackTrace = e.stackTrace
            sb += generateStackTraceString(stackTrace, "")
            sb
        } catch (e2: IOException) {
            "generateThrowableString err"
        }
    }

    /**
     * <prefix>: e.getMessage()\n
     */
    @Throws(IOException::class)
    private fun generateThrowableHeader(e: Throwable, str: String?): String {
        return "$str: ${e.message}\n"
    }

    fun generateStackTraceString(stackTraceElementArr: Array<StackTraceElement>, str: String?): String? {
        return try {
            val sb = StringBuilder()
            // Each frame gets its own line, prefixed by str. An empty array gives an empty string.
            for (stackTraceElement in stackTraceElementArr) {
                sb.append(str)
                    .append(stackTraceElement)
                    .append("\n")
            }
            sb.toString()
        } catch (e: Exception) {
            "generateStackTraceString err"
        }
    }

    private fun formatMessage(key: String, vararg args: Any?): String? {
        // Returns the format unchanged and ignores args, so no argument values ever reach the log.
        return key
    }
}
