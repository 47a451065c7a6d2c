/*
 * Wraps a download callback so completion first unregisters the task from DownloadingTaskManager,
 * then forwards the result; progress passes straight through.
 */
package com.tencent.rdelivery.reshub.download

import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork

class TaskCompletionCallback(
    private val callback: IRDownload.IDownloadCallback,
    private val task: DownloadTask
) : IRDownload.IDownloadCallback {

    override fun onComplete(info: IRNetwork.ResultInfo) {
        DownloadingTaskManager.unregisterTask(task)
        callback.onComplete(info)
    }

    override fun onProgress(complete: Long, target: Long) {
        callback.onProgress(complete, target)
    }
}
