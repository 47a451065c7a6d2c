/*
 * Gates the module's debug logging behind a flag that is false; messages are built in lambdas, so
 * no string is formatted while logging is off.
 */
@file:JvmName("ScrollLogKt")

package com.tencent.news.qndetail.scroll

import android.util.Log

/**
 * 滚动库日志统一开关与输出工具。
 */

/**
 * 是否开启详情滚动模块的调试日志，默认关闭。
 */
internal val IS_LOG_EN: Boolean = false

fun isLoggingEnabled(): Boolean = IS_LOG_EN

internal fun logIfEnabled(tag: String = "QNDetail", message: () -> String, throwable: Exception? = null) {
    if (!IS_LOG_EN) return
    // Logs at info level, under the tag QNDetail unless another is given.
    Log.i(tag, message(), throwable)
}

fun log(message: () -> String) = logIfEnabled(message = message)
