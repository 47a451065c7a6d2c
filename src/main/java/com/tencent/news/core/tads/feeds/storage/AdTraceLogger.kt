/*
 * Sends ad trace messages to FeedsLogger.debug and turns a null tag suffix or message into an
 * empty string. logInfo simply calls logTrace.
 */
package com.tencent.news.core.tads.feeds.storage

import com.tencent.news.core.tads.trace.FeedsLogger

/**
 * Feeds 流广告相关日志的公用方法
 */
object AdTraceLogger {
    /**
     * 打印广告日志
     */
    fun logInfo(tagSuffix: String?, msg: String?) {
        logTrace(tagSuffix, msg)
    }

    /**
     * 打印广告日志，tag 为空时使用空字符串
     */
    fun logTrace(tagSuffix: String?, msg: String?) {
        FeedsLogger.debug(tagSuffix.orEmpty(), msg.orEmpty())
    }
}
