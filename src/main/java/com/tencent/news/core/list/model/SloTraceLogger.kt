/*
 * Writes debug-only elapsed-time lines under the Parser tag, prefixed with the current thread
 * name.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.currentThread
import com.tencent.news.core.list.trace.ChannelTrace
import com.tencent.news.core.platform.api.isDebugMode

/**
 * Debug 模式下输出 SLO 耗时日志，附带当前线程名。
 */
internal object SloTraceLogger {

    fun logElapsed(elapsed: () -> String) {
        // Checked first, so the elapsed lambda is never invoked outside debug mode.
        if (!isDebugMode) return

        ChannelTrace.logger.logDebug("Parser", "【SLO耗时】- 线程${currentThread().name}：${elapsed.invoke()}")
    }
}
