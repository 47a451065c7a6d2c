/*
 * Sends RDelivery SDK log output to the app's logging. The message-only overload checks content
 * prefixes first. Request and decrypted response messages go to RDConfigLogger at info level, and
 * decodeJsonConfigs messages are dropped. All other messages go to LogFacade by level: DEBUG is
 * kept only for the network request task tag, and INFO and WARN are both logged as warnings. The
 * overload that takes a throwable skips the prefix checks.
 */
package com.tencent.news.config.rdelivery

import com.tencent.news.log.LogFacade
import com.tencent.rdelivery.dependency.AbsLog

class RDeliveryLogAdapter : AbsLog() {
    override fun log(tag: String?, level: Level, content: String?) {
        // Null content skips the prefix checks and still reaches the level switch below.
        content?.let {
            when {
                content.startsWith("origin reqStr") -> {
                    RDConfigLogger.logInfo("RD/$tag", "发起网络请求：$content")
                    // Returning here keeps a matched message from also being written to LogFacade.
                    return
                }

                content.startsWith("handleSuccess decrypt") -> {
                    RDConfigLogger.logInfo("RD/$tag", "网络请求结果：$content")
                    return
                }

                content.startsWith("decodeJsonConfigs") -> {
                    return
                }
            }
        }

        when (level) {
            Level.DEBUG -> {
                // 仅打印网络请求任务的 debug 日志
                if (tag?.contains("RDelivery_SendNetRequestTask") == true) {
                    LogFacade.warnMessage(tag, content)
                }
            }

            Level.INFO -> LogFacade.warnMessage(tag, content)
            Level.WARN -> LogFacade.warnMessage(tag, content)
            Level.ERROR -> LogFacade.error(tag, content)
            else -> {}
        }
    }

    override fun log(tag: String?, level: Level, content: String?, tr: Throwable?) {
        when (level) {
            Level.DEBUG -> {
                if (tag?.contains("RDelivery_SendNetRequestTask") == true) {
                    LogFacade.warnWithThrowable(tag, content, tr)
                }
            }

            Level.INFO -> LogFacade.warnWithThrowable(tag, content, tr)
            Level.WARN -> LogFacade.warnWithThrowable(tag, content, tr)
            Level.ERROR -> LogFacade.errorWithThrowable(tag, content, tr)
            else -> {}
        }
    }
}
