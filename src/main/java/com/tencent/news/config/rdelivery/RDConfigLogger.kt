package com.tencent.news.config.rdelivery

import com.tencent.news.utils.LogUtils3

import kotlin.jvm.JvmStatic

/**
 * Prefixes every tag with "RDConfig/" so this module's lines can be filtered together.
 */
internal object RDConfigLogger {
    @JvmStatic
    fun logInfo(tag: String, message: String) {
        LogUtils3.logInfo("RDConfig/$tag", message)
    }

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        LogUtils3.logWarn("RDConfig/$tag", message)
    }

    @JvmStatic
    fun logError(tag: String, message: String, t: Throwable? = null) {
        LogUtils3.logError("RDConfig/$tag", message, t)
    }
}
