/*
 * Builds and sends upload-status reports for an UploadTask. The start report has status 1, the
 * failure report status 3 and the success report status 2. Each build method creates a fresh
 * request, and sendStatus then fills in the client info, sequence number and server time before
 * signing and posting it. uploadType decides which task details are included: type 1 carries the
 * taskId, and type 3 carries the label, summary and query info.
 */
package com.tencent.tddiag.proguard

import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.protocol.AutoLogInfo
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.PullLogCmdInfo
import com.tencent.tddiag.protocol.ReqUpdateLogUploadStatus
import com.tencent.tddiag.protocol.RspUpdateLogUploadStatus
import com.tencent.tddiag.protocol.UploadLogFailReasonType
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.DiagLogger
import com.tencent.tddiag.util.DigestUtil
import com.tencent.tddiag.util.RequestUtil
import java.io.IOException

internal object UploadStatusReporter {

    fun buildStartStatus(task: UploadTask): ReqUpdateLogUploadStatus {
        return ReqUpdateLogUploadStatus().also {
            // Types other than 1 and 3 get neither PullLogCmdInfo nor AutoLogInfo; a null label is
            // sent as an empty string.
            when (task.uploadType) {
                1 -> it.pullLogCmdInfo = PullLogCmdInfo(task.taskId)

                3 -> it.autoLogInfo = AutoLogInfo(
                    task.label ?: "",
                    task.summary,
                    task.queryInfoList
                )
            }
            it.uploadType = task.uploadType
            it.uploadStatus = 1
        }
    }

    fun buildFailStatus(
        task: UploadTask,
        @UploadLogFailReasonType reasonType: Int,
        msg: String
    ): ReqUpdateLogUploadStatus {
        return ReqUpdateLogUploadStatus().also {
            // Unlike the start and success reports, a type-3 failure carries no AutoLogInfo.
            if (task.uploadType == 1) {
                it.pullLogCmdInfo = PullLogCmdInfo(task.taskId)
            }
            it.uploadType = task.uploadType
            it.uploadStatus = 3
            // Both free-text fields pass through cutTo with a limit of 1024.
            it.extInfo = task.extraInfo?.let { extra -> RequestUtil.cutTo(extra, 1024) }
            it.reasonType = reasonType
            it.uploadFailReason = RequestUtil.cutTo(msg, 1024)
        }
    }

    fun buildSuccessStatus(task: UploadTask, encryptedFileName: String?): ReqUpdateLogUploadStatus {
        return ReqUpdateLogUploadStatus().also {
            when (task.uploadType) {
                1 -> it.pullLogCmdInfo = PullLogCmdInfo(task.taskId)

                3 -> it.autoLogInfo = AutoLogInfo(
                    task.label ?: "",
                    task.summary,
                    task.queryInfoList
                )
            }
            it.uploadType = task.uploadType
            it.uploadStatus = 2
            it.cosUrl = task.url
            it.extInfo = task.extraInfo?.let { extra -> RequestUtil.cutTo(extra, 1024) }
            // encryptedVersion is the hex MD5 of the file name and stays unset when the name is
            // null or empty.
            if (!encryptedFileName.isNullOrEmpty()) {
                it.encryptedVersion =
                    DigestUtil.toHexString(DigestUtil.md5(encryptedFileName))
            }
        }
    }

    /**
     * Mutates the status object it is given, so sending the same object again overwrites its
     * clientInfo, seq and timestamp; maxTries is handed to post.
     */
    fun sendStatus(status: ReqUpdateLogUploadStatus, appId: String, appKey: String, clientInfo: ClientInfo, maxTries: Int): RspUpdateLogUploadStatus = status.run {
        this.clientInfo = clientInfo
        seq = RequestUtil.nextRequestId()
        timestamp = RequestUtil.getServerTime()
        val requestJson = RequestUtil.toJson(this)
        val headers = RequestUtil.signHeaders(appId, appKey, requestJson)
        DiagLogger.info("tddiag.upload", "updateLogUploadStatus req=$requestJson")
        val responseJson = RequestUtil.post(
            "log_status/trpc.rconfig.log_task_svr.UploadLogStatusService/UpdateLogUploadStatus",
            headers,
            requestJson,
            maxTries,
        )
        DiagLogger.info("tddiag.upload", "updateLogUploadStatus rsp=$responseJson")
        try {
            return RequestUtil.fromJson(responseJson, RspUpdateLogUploadStatus::class.java)
        } catch (e: JsonSyntaxException) {
            // Parse errors become IOException, so callers see a bad reply the same way as a
            // network failure; LogConfigFetcher instead keeps JsonSyntaxException.
            throw IOException("${e.message} rsp=$responseJson")
        }
    }
}
