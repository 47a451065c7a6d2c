/*
 * Static ping entry taking a lazily built message; the body only queries the debug-mode flag.
 */
package com.tencent.news.tad.common.report.ping

import com.tencent.news.utils.AppUtil

object PingReporter {
    @JvmStatic
    fun reportPing(provider: () -> String) {
        AppUtil.isDebugMode()
    }
}
