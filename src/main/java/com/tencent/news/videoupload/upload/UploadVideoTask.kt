package com.tencent.news.videoupload.upload

import com.tencent.highway.HighwayUploader
import com.tencent.highway.transaction.UploadProgressInfo
import com.tencent.news.videoupload.api.VideoPathSp
import com.tencent.news.videoupload.api.task.SubTask
import com.tencent.news.videoupload.api.uploadvideo.IUploadVideoTask
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoResult
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoTaskData
import java.io.File

/**
 * 上传视频文件的子任务，通过 highway 通道上传
 */
open class UploadVideoTask(
    data: UploadVideoTaskData,
    result: UploadVideoResult
) : SubTask<UploadVideoTaskData, UploadVideoResult>(data, result), IUploadVideoTask, HighwayUploader.Listener {

    private var transactionId = 0

    override fun hasUploadFinish(): Boolean {
        return data.taskState == 4 && getResult().vid.isNotEmpty()
    }

    override fun run() {
        super.run()
        notifyStart()
        val path = data.filePath ?: ""
        val file = File(path)
        if (!file.isFile) {
            notifyError("UploadVideoTask file not exist! $path")
            return
        }
        getResult().fileSize = file.length()
        transactionId = HighwayUploader.upload(path, data.reqId, data.key, data.keyVersion, data.uin, data.vUid, data.title, this)
        getResult().transactionId = transactionId
    }

    override fun cancel() {
        super.cancel()
        HighwayUploader.cancel(transactionId)
    }

    override fun stop() {
        super.stop()
        HighwayUploader.cancel(transactionId)
    }

    override fun onProgress(transactionId: Int, sent: Long, total: Long, info: UploadProgressInfo?) {
        getResult().progress = sent
        notifyProgress(if (total > 0) (sent * 100 / total).toInt() else 0, info)
    }

    override fun onSuccess(transactionId: Int, md5: String?, vid: String?, videoId: String?) {
        getResult().md5 = md5 ?: ""
        getResult().vid = vid ?: ""
        getResult().videoId = videoId ?: ""
        // The local file is remembered under both keys so a later publish can find it again.
        VideoPathSp.putByMd5(getResult().md5, data.filePath ?: "")
        VideoPathSp.putByVid(getResult().vid, data.filePath ?: "")
        notifySuccess()
    }

    override fun onFailure(transactionId: Int, errorCode: Int, errorMsg: String?) {
        notifyError("UploadVideoTask upload fail! $errorMsg", errorCode)
    }
}
