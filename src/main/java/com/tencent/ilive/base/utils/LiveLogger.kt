/*
 * Sends info and error messages to LogUtils under the same fixed tag.
 */
package com.tencent.ilive.base.utils

import com.tencent.news.utils.LogUtils

import kotlin.jvm.JvmStatic

object LiveLogger {

    @JvmStatic
    fun logInfo(message: String) {
        LogUtils.logInfo("NewsLive", message)
    }

    @JvmStatic
    fun logError(message: String, throwable: Throwable? = null) {
        LogUtils.logError("NewsLive", message, throwable)
    }
}
