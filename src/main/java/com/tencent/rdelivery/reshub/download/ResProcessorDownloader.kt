/*
 * Checks free space and the target path, then downloads a resource on a background thread and
 * hands a ReportResult to onDownloadFinish. The constructor's type picks the error, progress and
 * scene codes used for all reporting: type 1, type 2 and any other value each get their own set.
 * Early failures call the callback synchronously on the caller's thread. Otherwise the callback
 * runs when ResDownloader reports completion.
 */
package com.tencent.rdelivery.reshub.download

import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.rdelivery.reshub.FileUtils
import com.tencent.rdelivery.reshub.core.ResHubHelper
import com.tencent.rdelivery.reshub.core.ResRequest2
import com.tencent.rdelivery.reshub.processor.ResProcessor
import com.tencent.rdelivery.reshub.report.ReportErrorMapper
import com.tencent.rdelivery.reshub.report.ReportResult
import com.tencent.rdelivery.reshub.util.ThreadUtil

class ResProcessorDownloader(val processor: ResProcessor, type: Int) {

    private val insufficientSpaceCode: Int
    private val fileErrorCode: Int
    private val downloadFailCode: Int
    private val progressCode: Int
    private val sceneCode: Int

    init {
        when (type) {
            1 -> {
                insufficientSpaceCode = 2004
                fileErrorCode = 2005
                downloadFailCode = 2001
                progressCode = 2002
                sceneCode = 6
            }
            2 -> {
                insufficientSpaceCode = 5004
                fileErrorCode = 5005
                downloadFailCode = 5001
                progressCode = 5002
                sceneCode = 3
            }
            else -> {
                insufficientSpaceCode = 2104
                fileErrorCode = 2105
                downloadFailCode = 2101
                progressCode = 2102
                sceneCode = 13
            }
        }
    }

    private fun hasEnoughSpace(expectSize: Long): Boolean {
        val availableSpace = try {
            FileUtils.getAvailableSpace(ResHubHelper.getApplication())
        } catch (e: Exception) {
            -1L
        }
        // The check fails only when the size is known (>0), free space was read (>=0) and the size
        // plus a 10 KiB margin exceeds it. For example, 100000 bytes with 105000 free fails, since
        // 110240 > 105000. Unreadable space (-1) or expectSize 0 always passes.
        return !(expectSize > 0 && availableSpace >= 0 && expectSize + 10 * 1024 > availableSpace)
    }

    fun download(
        req: ResRequest2,
        url: String,
        path: String,
        expectSize: Long,
        onDownloadFinish: (ReportResult) -> Unit
    ) {
        if (!hasEnoughSpace(expectSize)) {
            onDownloadFinish(ReportResult().apply {
                code = insufficientSpaceCode
            })
            return
        }

        // A non-null value from validatePath is recorded as the exception under fileErrorCode, and
        // no download starts.
        FileUtils.validatePath(path)?.run {
            onDownloadFinish(ReportResult().apply {
                code = fileErrorCode
                recordException(this@run)
            })
            return
        }

        // The task is queued with the request's priority. The batch context is told of the
        // download on the worker thread, just before it begins.
        ThreadUtil.execute("Download", req.priority) {
            req.batchContext?.onPrepareDownload(req.resId)
            doDownload(req, url, path, onDownloadFinish)
        }
    }

    private fun doDownload(
        req: ResRequest2,
        url: String,
        path: String,
        onDownloadFinish: (ReportResult) -> Unit
    ) {
        // The cache time comes from the request's current config, or 0 when there is none, which
        // is also the value used after markExpired.
        ResDownloader(req.resId).download(url, path, object : IRDownload.IDownloadCallback {
            override fun onComplete(info: IRNetwork.ResultInfo) {
                // The raw network result is mapped using this downloader's failure and progress
                // codes.
                onDownloadFinish(
                    ReportErrorMapper.mapResult(
                        info,
                        downloadFailCode,
                        progressCode
                    )
                )
            }

            override fun onProgress(complete: Long, target: Long) {
                // Progress is reported under this downloader's sceneCode for the same request.
                processor.reportProgress(sceneCode, req, null, complete, target)
            }
        }, req.config?.cacheTime ?: 0)
    }
}
