/*
 * Routes the network library's log calls into a LogWriter. Formatted messages and throwables both
 * pass through writeLog, which writes only when enabled is set or the level meets the NetSwitches
 * threshold.
 */
package com.tencent.news.http

import android.util.Log
import com.tencent.news.log.LogWriter
import com.tencent.news.utils.io.LogDirs
import java.util.Date

/**
 * 写入网络框架的日志
 */
class NetLogAdapter(@JvmField var enabled: Boolean) : com.tencent.renews.network.utils.NetLogger.LogSink {

    @JvmField
    var logger = LogWriter(LogDirs.LOG_4_NET, false)

    override fun init(name: String?) {
        logger.setLogLevelNow(Log.DEBUG)
    }

    override fun log(date: Date?, level: Int, tag: String, fmt: String, vararg args: Any?) {
        // A format failure yields an empty message instead of throwing, so the entry is still
        // written.
        val msg = try {
            String.format(fmt, *args)
        } catch (ignored: Throwable) {
            ""
        }

        writeLog(level, tag, msg, null)
    }

    override fun logThrowable(date: Date?, level: Int, tag: String, th: Throwable?) {
        writeLog(level, tag, "", th)
    }

    fun writeLog(level: Int, tag: String, msg: String, th: Throwable?) {
        if (enabled || level >= com.tencent.renews.network.utils.NetSwitches.getNetworkLogLevel()) {
            // The tag gets a NetLog/ prefix, so tag Http becomes NetLog/Http.
            logger.writeLogFull("NetLog/$tag", msg, th, false, "w")
        }
    }

    override fun close() {
    }

    override fun flush() {
    }
}
