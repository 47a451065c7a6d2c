/*
 * Tracks each request waiting on one resource load and fans progress and results out to all of
 * them. Progress arrives through onProgress, is merged into progressRecords and is sent to every
 * listener on an "UpdateProgress" thread. Requests that join later have the recorded history
 * replayed. Both lists are guarded by the instance lock, so loops work on copies taken through
 * getRequests. notifyLoadFinished and finishWithError end the load for every request present at
 * that moment.
 */
package com.tencent.rdelivery.reshub.core

import androidx.annotation.GuardedBy
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.report.ReportResult
import com.tencent.rdelivery.reshub.report.SUCCESS
import com.tencent.rdelivery.reshub.report.uptimeMillis
import com.tencent.rdelivery.reshub.util.ProcessorRunner
import com.tencent.rdelivery.reshub.util.ThreadUtil
import com.tencent.rdelivery.reshub.util.notifyItemLoaded
import com.tencent.rdelivery.reshub.util.notifyItemProgress
import com.tencent.rdelivery.reshub.util.notifyItemResult

/**
 * 资源下载请求控制类。
 */
internal class ResLoadingTask {
    @GuardedBy("this")
    @JvmField
    val requests = ArrayList<ResRequest2>()

    @GuardedBy("this")
    @JvmField
    val progressRecords = ArrayList<StatusProgressRecord>()

    @Synchronized
    fun addRequest(request: ResRequest2) {
        requests.add(request)
        // A late joiner is replayed a snapshot of the history, so it sees the same status steps
        // earlier requests saw. The copy keeps the background loop off the guarded list.
        if (progressRecords.isNotEmpty()) {
            replayProgress(request, ArrayList(progressRecords))
        }
    }

    @Synchronized
    fun getRequests(): MutableList<ResRequest2> {
        return ArrayList(requests)
    }

    fun callbackUserProgress(
        status: Int,
        progress: Float
    ) {
        // The snapshot is taken before switching threads, so the callback loop never touches the
        // locked list.
        val requestList = getRequests()
        ThreadUtil.runOnThread("UpdateProgress") {
            for (request in requestList) {
                request.resListener?.notifyItemProgress(status, progress)
            }
        }
    }

    fun notifyLoadFinished(config: ResConfig?) {
        val uptimeMs = uptimeMillis()
        // A null config means the load failed, and it is reported with code 1004; otherwise it is
        // reported with SUCCESS.
        val resultInfo = if (config != null) {
            SUCCESS
        } else {
            ReportResult().apply {
                code = 1004
            }
        }
        for (request in getRequests()) {
            request.reportResult(config != null, resultInfo, uptimeMs)
            request.resListener?.notifyItemLoaded(config != null, config)
        }
    }

    fun finishWithError(
        success: Boolean,
        errorInfo: ReportResult,
    ) {
        val uptimeMs = uptimeMillis()
        for (request in getRequests()) {
            val (resolveConfig, resolveMessage) = request.loadConfigWithMessage()
            // A download can succeed and still yield no usable config; that case is reported as
            // failure with code 4002 and the resolve message. That result belongs to this request
            // only, so later requests in the loop keep the shared errorInfo.
            val requestErrorInfo = if (success && resolveConfig == null) {
                ReportResult().apply {
                    code = 4002
                    message = resolveMessage
                }
            } else {
                errorInfo
            }
            // 模式为 1 时，将该资源的配置标记为过期
            if (request.mode == 1) {
                request.localConfigManager.markExpired(request.resId)
            }
            request.config = resolveConfig

            // Success needs both a successful download and a resolved config. Only then is the
            // refresh manager told that the resource has loaded.
            val isSuccess = success && resolveConfig != null
            request.reportResult(isSuccess, requestErrorInfo, uptimeMs)
            request.resListener?.notifyItemResult(isSuccess, resolveConfig, requestErrorInfo)
            if (isSuccess) {
                request.refreshManager.onLoaded(resolveConfig)
            }
        }
    }

    fun replayProgress(request: ResRequest2, progressRecords: List<StatusProgressRecord>) {
        ThreadUtil.runOnThread("UpdateProgress") {
            for (record in progressRecords) {
                request.resListener?.notifyItemProgress(record.status, record.progress)
            }
        }
    }

    fun onProgress(status: Int, done: Long, total: Long) {
        // The value is recorded before listeners are called, so requests that join later can have
        // it replayed.
        val progress = ProcessorRunner.computeProgress(status, done, total)
        recordProgress(status, progress)
        callbackUserProgress(status, progress)
    }

    @Synchronized
    fun recordProgress(status: Int, progress: Float) {
        // Consecutive updates of the same status overwrite one record, so the history keeps one
        // entry per run of a status. For example, status 1 at 0.2, then 1 at 0.5, then 2 at 0.1
        // leaves [(1, 0.5), (2, 0.1)].
        if (progressRecords.isNotEmpty() && progressRecords.last().status == status) {
            progressRecords.last().progress = progress
        } else {
            progressRecords.add(StatusProgressRecord(status, progress))
        }
    }

    internal data class StatusProgressRecord(val status: Int, var progress: Float)
}
