/*
 * Runs a flush of the shared logger adapter's buffer as a task, so the flush can be handed to the
 * core executor.
 */
package com.tencent.tddiag.proguard

/**
 * 刷新日志缓冲；调试开关未明确关闭时把异常抛出
 */
internal class FlushLogTask : Runnable {
    override fun run() {
        try {
            TDDiagCore.loggerAdapter.flushLog()
        } catch (t: Throwable) {
            if (DebugFlags.isDebuggable != false) throw t
            t.printStackTrace()
        }
    }
}
