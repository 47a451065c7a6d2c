/*
 * Sends ResHub download log lines at info or error level through LogUtils under the
 * "ResHub.Download" tag.
 */
package com.tencent.news.tndownload.reshub

import com.tencent.news.utils.LogUtils

object ResHubLogger {

    fun logInfo(msg: String) {
        LogUtils.logInfo("ResHub.Download", msg)
    }

    fun logError(msg: String, tr: Throwable? = null) {
        LogUtils.logError("ResHub.Download", msg, tr)
    }
}
