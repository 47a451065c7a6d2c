package com.tencent.news.core.tads.trace

import com.tencent.news.core.platform.getPrimaryLogger
import com.tencent.news.core.platform.getSecondaryLogger
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getLogKey
import com.tencent.news.core.tads.model.getLogMsg

/**
 * 广告日志记录基类
 *
 * ## 日志方法分层
 * | 方法 | 输出目标 |
 * |------|---------|
 * | [debug] | 一级日志 (logger) |
 * | [fileLog] | 二级日志 (secondaryLogger) |
 * | [error] | 二级日志 (secondaryLogger) |
 *
 * @param tag 日志标签，使用 [AdLogKey] 中定义的常量之一
 * @see AdLogKey 日志标签定义
 */
@Suppress("unused")
open class AdTraceLogger(
    @AdLogKey
    val tag: String,
) {
    /**
     * 记录调试日志
     *
     * 输出到一级日志 (logger)。
     *
     * @param key 日志子标签
     * @param content 日志内容
     */
    fun debug(
        key: String = "",
        content: String,
    ) {
        // With the default empty key, the tag ends in a bare "/", for example "NewsAd/Feeds/". If
        // no primary logger is available, the message is dropped silently.
        getPrimaryLogger()?.info("$tag/$key", content)
    }

    /**
     * 记录错误日志
     *
     * 输出到二级日志 (secondaryLogger)。
     *
     * @param key 日志子标签
     * @param content 日志内容
     * @param throwable 可选的异常信息
     */
    fun error(
        key: String = "",
        content: String,
        throwable: Throwable? = null
    ) {
        // This goes to the same secondary logger as fileLog, but at error level and with the
        // optional throwable.
        getSecondaryLogger()?.error("$tag/$key", content, throwable)
    }

    /**
     * 记录文件日志
     *
     * 输出到二级日志 (secondaryLogger)。
     *
     * @param key 日志子标签
     * @param content 日志内容
     */
    fun fileLog(
        key: String = "",
        content: String,
    ) {
        // fileLog writes at warn level, so error entries stay distinguishable from it.
        getSecondaryLogger()?.warn("$tag/$key", content)
    }

    /**
     * 记录广告订单日志
     */
    fun fileLogOrder(name: String, order: IKmmAdOrder?) {
        // A null order is still logged, because the key and message come from nullable-receiver
        // helpers and the message text becomes "null".
        fileLog(order.getLogKey(), "$name：${order?.getLogMsg()}")
    }
}
