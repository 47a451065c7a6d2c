package com.tencent.news.tndownload.reshub

import com.tencent.news.utils.LogUtils3

object ResHubLogger {

    /**
     * All ResHub download logs share one tag so they can be filtered together.
     */
    fun logInfo(msg: String) {
        LogUtils3.logInfo("ResHub.Download", msg)
    }

    fun logError(msg: String, tr: Throwable? = null) {
        LogUtils3.logError("ResHub.Download", msg, tr)
    }
}
