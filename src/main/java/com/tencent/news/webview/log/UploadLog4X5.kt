/*
 * Exposes a static w(tag, msg) entry point whose body currently discards its arguments; the
 * level-1 LogWriter is built lazily on first access.
 */
package com.tencent.news.webview.log

import com.tencent.news.log.LogWriter
import com.tencent.news.utils.io.StoragePaths

object UploadLog4X5 {
    private val logger by lazy { LogWriter(StoragePaths.logPath).apply { setLogLevelNow(1) } }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        // 当前不写入日志
    }
}
