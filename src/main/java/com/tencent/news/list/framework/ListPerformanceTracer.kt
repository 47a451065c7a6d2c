package com.tencent.news.list.framework

import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog

/**
 * Traces list page timings (view creation costs and the like) to the debug log.
 */
object ListPerformanceTracer {

    private const val TAG = "ListPerformance"

    /**
     * Logs [event] under [scene]; the message is only built in debug builds.
     */
    fun dispatchEvent(scene: String, event: () -> String) {
        if (!AppUtil.isDebugMode()) {
            return
        }
        SLog.d(TAG, "$scene${event()}")
    }
}
