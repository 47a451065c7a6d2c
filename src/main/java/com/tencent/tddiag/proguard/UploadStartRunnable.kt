/*
 * Runs one upload attempt for a task: it notifies the listener, goes straight to success when the
 * task already has a url, packs the logs into a zip, applies rate limits, then uploads the zip.
 * Each outcome goes back to the UploadManager through onSuccess, onFail or onLimited with a
 * numeric reason, and listener callbacks are posted to the main handler.
 */
package com.tencent.tddiag.proguard

import android.os.SystemClock
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.DiagLogger
import com.tencent.tddiag.util.RequestUtil
import java.io.File
import java.io.IOException

internal class UploadStartRunnable(val uploader: UploadManager, val task: UploadTask) : Runnable {
    override fun run() {
        try {
            DiagLogger.info("tddiag.upMgr", "startUpload id="+task.taskKey)
            task.listener?.let {
                this.uploader.mainHandler.post(StartListenerRunnable(it))
            }
            var url = task.url
            if(!url.isNullOrEmpty()) {
                DiagLogger.info("tddiag.upMgr", "url exist, already uploaded")
                this.uploader.onSuccess(task)
                return
            }
            task.packStartTime = SystemClock.elapsedRealtime()
            var zipFile:File?
            try {
                // An IOException while packing fails the task with code 3, and an
                // IllegalStateException fails it with code 2.
                zipFile = UploadManager.packLogs(this.uploader, this.task)
            } catch (e:IOException) {
                this.uploader.onFail(task, 3, e.message.toString())
                return
            } catch (e:IllegalStateException) {
                this.uploader.onFail(task, 2, e.message.toString())
                return
            }
            if(zipFile != null) {
                ReportHelper2.reportPackResult(true, task, 0, "")
                // When limits apply, the traffic limiter is checked first (code 4), then the
                // metered limiter, but only on a metered network (code 5); a null limiter is
                // treated as no limit.
                if(task.shouldCheckLimit(this.uploader.tags)) {
                    var rateLimiter:RateLimiter? = this.uploader.trafficLimiter
                    if(rateLimiter != null) {
                        if(!rateLimiter.tryAcquire(task.zipSize)) {
                            this.uploader.onLimited(task, 4)
                            return
                        }
                    }
                    if(RequestUtil.isNetworkMetered(this.uploader.context)) {
                        rateLimiter = this.uploader.meteredLimiter
                        if(rateLimiter != null) {
                            if(!rateLimiter.tryAcquire(task.zipSize)) {
                                this.uploader.onLimited(task, 5)
                                return
                            }
                        }
                    }
                } else {
                    var rateLimiter:RateLimiter? = this.uploader.trafficLimiter
                    // Exempt tasks call tryAcquire with true on the same limiters but ignore the
                    // result, so limits never stop them here.
                    rateLimiter?.tryAcquire(task.zipSize, true)
                    if(RequestUtil.isNetworkMetered(this.uploader.context)) {
                        rateLimiter = this.uploader.meteredLimiter
                        rateLimiter?.tryAcquire(task.zipSize, true)
                    }
                }
                this.task.uploadStartTime = SystemClock.elapsedRealtime()
                // The zip is uploaded only if startTask returns true; an IOException from the
                // upload fails the task with code 4.
                if(UploadManager.startTask(this.uploader, this.task)) {
                    try {
                        UploadManager.uploadFile(this.uploader, this.task, zipFile)
                    } catch (e:IOException) {
                        this.uploader.onFail(task, 4, e.toString())
                    }
                }
            } else {
                // A null zip fails the task with code 5 and the message no log.
                this.uploader.onFail(task, 5, "no log")
            }
        } catch (thr:Throwable) {
            if(DebugFlags.isDebuggable != false) throw thr else thr.printStackTrace()
        }
    }
}
