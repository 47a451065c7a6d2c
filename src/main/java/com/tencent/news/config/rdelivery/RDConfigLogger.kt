/*
 * Sends config log messages to LogUtils at info, warning or error level, adding the prefix
 * "RDConfig/" to every tag so these entries share one tag family.
 */
package com.tencent.news.config.rdelivery

import com.tencent.news.utils.LogUtils

import kotlin.jvm.JvmStatic

internal object RDConfigLogger {
    @JvmStatic
    fun logInfo(tag: String, message: String) {
        LogUtils.logInfo("RDConfig/$tag", message)
    }

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        LogUtils.logWarn("RDConfig/$tag", message)
    }

    @JvmStatic
    fun logError(tag: String, message: String, t: Throwable? = null) {
        LogUtils.logError("RDConfig/$tag", message, t)
    }
}
