/*
 * Routes cast-module log calls into one LogWriter at the storage log path. Info, debug and warn
 * messages are checked against a threshold that can be changed, while error and forced messages
 * skip that check. Every message that passes is written at warn severity.
 */
package com.tencent.news.cast

import android.util.Log
import com.tencent.news.log.LogWriter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.io.StoragePaths

object CastLogger {
    val instance: CastLogger
        get() = this

    private val logger: LogWriter
    /**
     * Threshold compared with android.util.Log priorities, and a method returns early when its
     * priority is below it. The starting value 2 lets debug (3), info (4) and warn (5) through,
     * while setLogLevel(5) would drop debug and info and keep warn.
     */
    private var logLevel: Int
    init {
        val level = 2
        logger = LogWriter(StoragePaths.logPath).apply {
            setLogLevelNow(5)
        }
        logLevel = level
    }

    fun logInfo(tag: String?, message: String?) {
        AppUtil.isDebugMode()
        if (Log.INFO < logLevel) {
            return
        }
        logger.warn(tag, message)
    }

    fun logError(tag: String?, message: String?) {
        AppUtil.isDebugMode()
        logger.warn(tag, message)
    }

    fun logDebug(tag: String?, message: String?) {
        AppUtil.isDebugMode()
        if (Log.DEBUG < logLevel) {
            return
        }
        logger.warn(tag, message)
    }

    /**
     * 设置日志记录级别
     */
    fun setLogLevel(level: Int) {
        logLevel = level
    }

    /**
     * Accepts the same arguments as the other methods but hands nothing to the writer.
     */
    fun flush(tag: String?, message: String?) {
        AppUtil.isDebugMode()
    }

    fun logWarn(tag: String?, message: String?) {
        AppUtil.isDebugMode()
        if (Log.WARN < logLevel) {
            return
        }
        logger.warn(tag, message)
    }

    fun logForce(tag: String?, message: String?) {
        AppUtil.isDebugMode()
        logger.warn(tag, message)
    }
}
