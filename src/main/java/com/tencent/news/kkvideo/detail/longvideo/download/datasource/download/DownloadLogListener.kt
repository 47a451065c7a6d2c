/*
 * Routes the offline download engine's log callbacks: error and warning messages go to
 * LogFacade.error under a tag prefixed with "DownloadVideo/", and debug, info and verbose messages
 * are dropped. Every callback returns 0.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.download

import com.tencent.news.log.LogFacade
import com.tencent.qqlive.offlinedownloader.api.TDOfflineDownloaderEngine

class DownloadLogListener : TDOfflineDownloaderEngine.OnLogListener {
    override fun d(tag: String?, msg: String?): Int {
        return skipLog(tag, msg)
    }

    override fun e(tag: String?, msg: String?): Int {
        return logWithTag(tag, msg)
    }

    override fun i(tag: String?, msg: String?): Int {
        return skipLog(tag, msg)
    }

    override fun v(tag: String?, msg: String?): Int {
        return skipLog(tag, msg)
    }

    override fun w(tag: String?, msg: String?): Int {
        return logWithTag(tag, msg)
    }

    private fun logWithTag(tag: String?, msg: String?): Int {
        // Warnings are also written at error level, and a null tag shows up as the text "null"
        // after the prefix.
        LogFacade.error("DownloadVideo/$tag", msg)
        return 0
    }

    // 低级别日志不输出
    private fun skipLog(tag: String?, msg: String?): Int {
        return 0
    }
}
