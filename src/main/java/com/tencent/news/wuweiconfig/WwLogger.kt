/*
 * Keeps a replaceable logger that falls back to AppEnv's, plus an optional sink; messages are
 * dropped when no sink is set.
 */
package com.tencent.news.wuweiconfig

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.interfaces.Logger2

object WwLogger {

    @JvmField
    var activeLogger: Logger2? = null

    @JvmField
    var logSink: WwLogSink? = null

    fun getActiveLogger(): Logger2 = activeLogger ?: AppEnv.getLogger()

    internal fun log(message: String) {
        logSink?.log(message)
    }
}
