package com.tencent.tddiag.protocol

import java.io.File

/**
 * What the app gives the SDK for its logs: the log files of a time range, flushing, the SDK's own
 * log lines and the color (upload) level.
 */
interface LoggerAdapter {
    fun getLogFiles(startTime: Long, endTime: Long): List<File>?

    fun getLogFiles(startTime: Long, endTime: Long, includeCache: Boolean): List<File>? = getLogFiles(startTime, endTime)

    fun flushLog()

    fun printDiagnoseLog(tag: String?, message: String?, throwable: Throwable?)

    fun setColorLevel(@LogLevel level: Int)

    /** The key the log files are encrypted with, or null when they are not encrypted. */
    val pubKey: String?
        get() = null
}
