package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.core.platform.AppLogger
import com.tencent.news.core.platform.LoggerRegistry
import com.tencent.news.utils.LogUtils

/**
 * KMM 日志接线引导任务
 *
 * 提供两个日志实现：
 * - [installLogger]: 基于 [LogUtils] 的日志通道
 * - [installSilentLogger]: 静默日志通道
 */
internal object LoggerBootTask {

    /**
     * 设置基于 [LogUtils] 的日志通道
     *
     * 将 KMM 模块内的 AppLogger
     * 调用转发到 Android LogUtils，实现统一日志输出。
     */
    fun installLogger() {
        // Registered as the secondary logger; the silent logger below takes the primary slot, so
        // both can be installed together.
        LoggerRegistry.setSecondaryLogger(
            object : AppLogger {
                override fun error(
                    tag: String,
                    message: String,
                    throwable: Throwable?,
                ) {
                    // A null throwable is passed through unchanged.
                    LogUtils.logError(tag, message, throwable)
                }

                override fun warn(tag: String, message: String) {
                    // Warnings are written at info level, one step below their KMM severity.
                    LogUtils.logInfo(tag, message)
                }

                override fun info(tag: String, message: String) {
                    // Info messages are written at debug level, so they follow LogUtils's debug
                    // filtering.
                    LogUtils.logDebug(tag, message)
                }
            }
        )
    }

    /**
     * 设置静默日志通道
     *
     * 所有日志调用均不产生输出。
     */
    fun installSilentLogger() {
        // Each method has an empty body, so anything sent through this slot is discarded.
        LoggerRegistry.setPrimaryLogger(
            object : AppLogger {
                override fun error(
                    tag: String,
                    message: String,
                    throwable: Throwable?,
                ) { }

                override fun warn(tag: String, message: String) { }

                override fun info(tag: String, message: String) { }
            }
        )
    }
}
