/*
 * Registers an upload task with the UploadManager on a worker thread, skipping any task whose key
 * is already in tasksByKey. With network it saves the task with retryCount 1 and schedules it.
 * Without network it reports failure through the main handler and saves the task for a later retry
 * if canRetry allows.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.DiagLogger
import com.tencent.tddiag.util.RequestUtil

internal class UploadEnqueueRunnable(val uploader: UploadManager, val task: UploadTask) : Runnable {
    override fun run() {
        try {
            this.task.obtainTaskKey()
            var taskKey = this.task.taskKey
            var taskMap = this.uploader.tasksByKey
            // A duplicate key posts code -1 to the listener and leaves the existing task in place.
            if(taskMap.containsKey(taskKey)) {
                DiagLogger.info("tddiag.upMgr", "skip exist upload task id="+this.task.taskKey)
                this.task.listener?.let {
                    this.uploader.mainHandler.post(SuccessCallbackRunnable(it))
                }
                return
            }
            taskMap.put(this.task.taskKey!!, this.task)
            if (RequestUtil.isNetworkAvailable(this.uploader.context)) {
                this.task.retryCount = 1
                this.task.save(this.uploader.context)
                uploader.scheduleTask(this.task)
            } else {
                DiagLogger.info("tddiag.upMgr", "can not upload due to no network")
                this.task.listener?.let {
                    this.uploader.mainHandler.post(NetworkFailureRunnable(it))
                }
                if (this.task.canRetry(1)) {
                    DiagLogger.info("tddiag.upMgr", "save for retry")
                    this.task.save(this.uploader.context)
                }
            }
        } catch (thr:Throwable) {
            // Errors are rethrown unless isDebuggable is false, in which case they are only
            // printed.
            if(DebugFlags.isDebuggable != false) throw thr else thr.printStackTrace()
        }
    }
}
