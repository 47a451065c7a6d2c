/*
 * Forwards push logs to LogUtils, prefixing each tag with "TPNS/"; @JvmStatic lets Java call them
 * statically.
 */
package com.tencent.news.push

import com.tencent.news.utils.LogUtils
import kotlin.jvm.JvmStatic

object PushLogger {

    @JvmStatic
    fun logError(tag: String, msg: String, e: Throwable?) =
        LogUtils.logError("TPNS/$tag", msg, e)

    @JvmStatic
    fun logInfo(tag: String, msg: String) =
        LogUtils.logInfo("TPNS/$tag", msg)
}
