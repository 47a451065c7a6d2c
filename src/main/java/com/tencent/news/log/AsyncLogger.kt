/*
 * Logs off the calling thread. Each active method posts a task named "asynclogger" to the serial
 * pool and invokes the supplier only when that task runs, so building the message costs the caller
 * nothing.
 */
package com.tencent.news.log

import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher

object AsyncLogger {
    @JvmStatic
    fun logInfo(tag: String, supplier: Function0<String>) {
        TaskDispatcher.postToSerialPool(NamedPriorityTask.of("asynclogger") { logInfoAsync(tag, supplier) })
    }

    private fun logInfoAsync(tag: String, supplier: Function0<String>) {
        LogFacade.error(tag, supplier.invoke())
    }

    @JvmStatic
    fun logWarnAsync(tag: String, supplier: Function0<String>) {
        TaskDispatcher.postToSerialPool(NamedPriorityTask.of("asynclogger") { logWarn(tag, supplier) })
    }

    private fun logWarn(tag: String, supplier: Function0<String>) {
        LogFacade.warnMessage(tag, supplier.invoke())
    }

    @JvmStatic
    fun logErrorAsync(tag: String, supplier: Function0<String>) {
        // 目前不做任何处理
    }
}
