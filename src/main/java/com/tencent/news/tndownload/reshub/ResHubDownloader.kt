/*
 * Adapts the ResHub IRDownload interface to the app's Halley download manager. A requested file
 * path is split into a directory and a file name. A Halley task is then started with a mapped
 * priority and a TaskCallbackListener that turns Halley events into ResHub progress and completion
 * callbacks. Invalid paths and failed task creation are reported at once through onComplete with
 * OTHER_ERROR. The returned IRDownloadTask cancels by deleting the Halley task keyed by the URL.
 */
package com.tencent.news.tndownload.reshub

import com.tencent.halley.downloader.DownloaderTask
import com.tencent.halley.downloader.DownloaderTaskListener
import com.tencent.halley.downloader.DownloaderTaskPriority
import com.tencent.news.downloadhalley.DefaultTaskListener
import com.tencent.news.downloadhalley.HalleyDownloadManager
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRDownload.DownloadPriority
import com.tencent.raft.standard.net.IRDownload.IDownloadCallback
import com.tencent.raft.standard.net.IRDownload.IRDownloadTask
import com.tencent.raft.standard.net.IRNetwork
import java.io.File

/**
 * ResHub downloader backed by the app's Halley download manager.
 */
class ResHubDownloader : IRDownload {

    override fun downloadWithUrl(
        url: String,
        filePath: String,
        callback: IDownloadCallback
    ): IRDownloadTask? {
        return downloadWithUrl(url, filePath, DownloadPriority.Normal, callback)
    }

    override fun downloadWithUrl(
        url: String,
        filePath: String,
        priority: DownloadPriority,
        callback: IDownloadCallback
    ): IRDownloadTask? {
        // For "/data/res/x.zip" the last separator is at index 9, so last is 10, saveDir is
        // "/data/res/" and fileName is "x.zip".
        val last = filePath.lastIndexOf(File.separator) + 1
        val saveDir: String
        val fileName: String
        // A path with no separator (last 0) or with its only separator at index 0 (last 1) is
        // rejected.
        if (last > 1) {
            saveDir = filePath.substring(0, last)
            fileName = filePath.substring(last)
        } else {
            val result = IRNetwork.ResultInfo().apply {
                errorType = IRNetwork.ResultInfo.ErrorType.OTHER_ERROR
                errorMessage = "download $url to invalid filePath: $filePath"
            }
            // On this path the failure reaches the caller only through the callback, and null is
            // returned.
            callback.onComplete(result)
            return null
        }
        // The listener carries the URL so its log lines and callbacks can name the download.
        val task = HalleyDownloadManager.startTask(
            url, saveDir, fileName, priority = priority.toDownloaderPriority(),
            listener = createListener(callback, url)
        )
        if (task != null) {
            ResHubLogger.logInfo("【ResHub 开始下载】$url to $filePath")
            // Cancelling the returned handle deletes the task by URL, the same key
            // deleteDownloadTask uses.
            return IRDownloadTask {
                deleteDownloadTask(url)
            }
        } else {
            val result = IRNetwork.ResultInfo().apply {
                errorType = IRNetwork.ResultInfo.ErrorType.OTHER_ERROR
                errorMessage = "empty download task"
            }
            callback.onComplete(result)
        }
        return null
    }

    /**
     * Each of the four ResHub priorities maps one-to-one onto a Halley priority, with Highest
     * mapping to URGENT.
     */
    fun DownloadPriority.toDownloaderPriority(): DownloaderTaskPriority {
        return when (this) {
            DownloadPriority.Highest -> DownloaderTaskPriority.URGENT
            DownloadPriority.High -> DownloaderTaskPriority.HIGH
            DownloadPriority.Normal -> DownloaderTaskPriority.NORMAL
            DownloadPriority.Low -> DownloaderTaskPriority.LOW
        }
    }

    fun createListener(
        callback: IDownloadCallback,
        url: String
    ): DownloaderTaskListener {
        return TaskCallbackListener(callback, url)
    }


    companion object {
        /**
         * The key is the download URL passed to downloadWithUrl.
         */
        fun deleteDownloadTask(key: String): Boolean {
            return HalleyDownloadManager.deleteTask(key, true)
        }
    }


    class TaskCallbackListener(
        private val callback: IDownloadCallback,
        private val url: String
    ) : DefaultTaskListener() {

        /**
         * Success is reported with only the SUCCESS error type set, while size, cost and speed go
         * only to the log.
         */
        override fun onTaskCompletedSubloop(task: DownloaderTask?) {
            ResHubLogger.logInfo(
                "【ResHub 下载成功】$url " +
                        ", size:${task?.totalLength}" +
                        ", cost:${task?.costTime}" +
                        ", speed:${task?.averageSpeed}"
            )
            callback.onComplete(IRNetwork.ResultInfo().apply {
                errorType = IRNetwork.ResultInfo.ErrorType.SUCCESS
            })
        }

        /**
         * Halley's fail code and info are passed through as an HTTP_ERROR result, and both are
         * null if the task is null.
         */
        override fun onTaskFailedSubloop(task: DownloaderTask?) {
            ResHubLogger.logError(
                "【ResHub 下载失败】$url " +
                        ", code:${task?.failCode}" +
                        ", info:${task?.failInfo}"
            )
            callback.onComplete(IRNetwork.ResultInfo().apply {
                errorType = IRNetwork.ResultInfo.ErrorType.HTTP_ERROR
                errorCode = task?.failCode
                errorMessage = task?.failInfo
            })
        }

        /**
         * Progress is skipped when the task is null, and otherwise reports received bytes against
         * the total length.
         */
        override fun onTaskReceivedSubloop(task: DownloaderTask?) {
            task?.apply {
                callback.onProgress(receivedLength, totalLength)
            }
        }
    }
}
