package com.tencent.rdelivery.reshub.download

import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.rdelivery.reshub.core.ResHubFactory
import java.io.File

/**
 * Downloads the file of one resource through the host's downloader; a file downloaded within the
 * config's cache time is used again without a new download.
 */
class ResDownloader(private val resId: String) {

    fun download(url: String, path: String, callback: IRDownload.IDownloadCallback, cacheTime: Long) {
        val file = File(path)
        if (cacheTime > 0 && file.isFile && System.currentTimeMillis() - file.lastModified() < cacheTime) {
            callback.onProgress(file.length(), file.length())
            callback.onComplete(IRNetwork.ResultInfo().apply {
                errorType = IRNetwork.ResultInfo.ErrorType.SUCCESS
            })
            return
        }
        val task = DownloadTask(resId)
        DownloadingTaskManager.registerTask(task)
        task.task = ResHubFactory.downloadDelegate.downloadWithUrl(url, path, TaskCompletionCallback(callback, task))
    }
}
