package com.tencent.news.push

import com.tencent.news.utils.LogUtils3
import kotlin.jvm.JvmStatic

object PushLogger {

    /**
     * Every tag gets a "TPNS/" prefix, e.g. "Bind" logs as "TPNS/Bind".
     */
    @JvmStatic
    fun logError(tag: String, msg: String, e: Throwable?) =
        LogUtils3.logError("TPNS/$tag", msg, e)

    @JvmStatic
    fun logInfo(tag: String, msg: String) =
        LogUtils3.logInfo("TPNS/$tag", msg)
}
