/*
 * Runs a video submission as a chain of three subtasks (get token, upload video, publish) and
 * reports their progress and outcome as one task. The constructor builds the subtasks from the
 * shared data object and attaches a listener to each. Each listener's onSuccess starts the next
 * subtask. Just before each subtask runs, its input is filled from the previous subtask's result
 * objects held in that shared data. Any subtask error is forwarded through notifyError, and cancel
 * or stop spreads to all three subtasks.
 */
package com.tencent.news.pkvideo

import com.tencent.highway.transaction.UploadProgressInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.LogUtils
import com.tencent.news.videoupload.api.ITaskLifeCycle
import com.tencent.news.videoupload.api.ITaskService
import com.tencent.news.videoupload.api.gettoken.IGetTokenTask
import com.tencent.news.videoupload.api.task.AbsTask
import com.tencent.news.videoupload.api.uploadvideo.IUploadVideoTask

import java.util.UUID

open class PkVideoTask(data: PkVideoTaskData) :
        AbsTask<PkVideoTaskData>(data) {

    companion object {
        const val TAG = "PkVideoTask"
    }

    /**
     * Set only when getTaskService returns a service and that service returns a task; the same
     * holds for uploadTask.
     */
    lateinit var tokenTask: IGetTokenTask

    lateinit var uploadTask: IUploadVideoTask

    lateinit var pubTask: PubVideoTask

    /**
     * Order matters: buildTaskOrder attaches listeners to the three subtasks, so all of them must
     * be created first.
     */
    init {
        createTokenTask()
        createUploadTask()
        createPubTask()
        buildTaskOrder()
    }

    private fun createPubTask() {
        pubTask = PubVideoTask(data.pubVideoTaskData, data.pubVideoResult)
    }

    private fun createTokenTask() {
        getTaskService()?.createGetTokenTask(data.tokenTaskData, data.tokenTaskResult)
                ?.apply { tokenTask = this }
    }

    private fun createUploadTask() {
        val uploadVideoTaskData = data.uploadVideoTaskData
        // Set on the shared upload data before the upload task is created from it.
        uploadVideoTaskData.taskType = "pk_video"
        getTaskService()?.createUploadVideoTask(uploadVideoTaskData, data.uploadVideoResult)
                ?.apply { uploadTask = this }
    }

    private fun preparePubTaskData() {
        val pubTaskData = pubTask.getTaskData()
        // Runs just before the publish task starts, so it reads the upload result as it stands at
        // that moment, or as left by an earlier finished upload.
        pubTaskData.vid = data.uploadVideoResult.vid
        pubTaskData.videoId = data.uploadVideoResult.videoId
        pubTaskData.md5 = data.uploadVideoResult.md5
        pubTaskData.fileSize = data.uploadVideoResult.fileSize
    }

    private fun prepareTokenTaskData() {
        val tokenTaskData = tokenTask.getTaskData()
        tokenTaskData.setTokenType("product")
        // A new random request id is made each time the token step starts, so a restarted run does
        // not reuse the old one.
        tokenTaskData.setReqId(UUID.randomUUID().toString())
    }

    private fun prepareUploadTaskData() {
        val uploadTaskData = uploadTask.getTaskData()
        // Reads the token result object that was handed to createGetTokenTask, so it must run
        // after the token task has succeeded.
        uploadTaskData.reqId = data.tokenTaskResult.reqId
        uploadTaskData.key = data.tokenTaskResult.key
        uploadTaskData.keyVersion = data.tokenTaskResult.getKeyVersion()
    }

    private fun start() {
        // Resume path: when the upload has already finished, the token and upload steps are
        // skipped and the run goes straight to publishing.
        if (uploadTask.hasUploadFinish()) {
            LogUtils.logInfo(TAG, "PkVideoTask startUpload hasUploadFinish() " +
                    "taskId:${taskId} importType:${pubTask.getTaskData().importType}")
            startPubTask()
        } else {
            startTokenTask()
        }
    }

    private fun startTokenTask() {
        prepareTokenTaskData()
        tokenTask.run()
    }

    private fun startUploadTask() {
        prepareUploadTaskData()
        uploadTask.run()
    }

    fun startPubTask() {
        preparePubTaskData()
        pubTask.run()
    }

    fun buildTaskOrder() {
        // tokenTask -> (tokenTaskListener)[FAIL(return) | SUCCESS -> UploadTask]
        // UploadTask -> (uploadTaskListener)[FAIL(return) | SUCCESS -> PubTask]
        // PubTask -> (pubTaskListener)[LAST STEP(if fail return else return),]
        tokenTask.addLifeCycleListener(TokenTaskListener())
        uploadTask.addLifeCycleListener(UploadTaskListener())
        pubTask.addLifeCycleListener(PubTaskListener())
    }

    override fun cancel() {
        super.cancel()
        tokenTask.cancel()
        uploadTask.cancel()
        pubTask.cancel()
        // Subtasks are cancelled first, then the cancel is reported to this task's own listeners
        // as an error.
        notifyError("task has cancel!")
    }

    open fun getTaskService(): ITaskService? {
        // instance() is called and its result discarded before the service lookup.
        Services.instance()
        return Services.get(ITaskService::class.java)
    }

    override fun run() {
        super.run()
        notifyStart()
        start()
    }

    override fun stop() {
        super.stop()
        tokenTask.stop()
        uploadTask.stop()
        pubTask.stop()
        // Same as cancel: all three subtasks are stopped, then an error is reported.
        notifyError("task has stop!")
    }

    inner class UploadTaskListener : ITaskLifeCycle {
        override fun onError(taskId: String, msg: String, errorCode: Int) {
            super.onError(taskId, msg, errorCode)
            notifyError("PkVideoTask UploadTask Error!! $msg",errorCode)
        }

        override fun onProgress(taskId: String, progress: Int, progressInfo: UploadProgressInfo?) {
            super.onProgress(taskId, progress, progressInfo)
            // Upload progress is capped below completion: a report of 100 is passed on as 99. Only
            // the publish step's success reports 100.
            notifyProgress(if (100 == progress) 99 else progress, progressInfo)
        }

        override fun onStart(taskId: String) {
            super.onStart(taskId)
        }

        override fun onSuccess(taskId: String) {
            super.onSuccess(taskId)
            // A successful upload leads straight to publishing, with the upload result copied into
            // the publish data.
            startPubTask()
        }
    }

    inner class TokenTaskListener : ITaskLifeCycle {

        override fun onError(taskId: String, msg: String, errorCode: Int) {
            super.onError(taskId, msg, errorCode)
            notifyError("PkVideoTask TokenTask Error!! : $msg", errorCode)
        }

        override fun onProgress(taskId: String, progress: Int, progressInfo: UploadProgressInfo?) {
            super.onProgress(taskId, progress, progressInfo)
        }

        override fun onStart(taskId: String) {
            super.onStart(taskId)
        }

        override fun onSuccess(taskId: String) {
            super.onSuccess(taskId)
            // Token success starts the upload, which receives the fresh reqId and key.
            startUploadTask()
        }
    }

    inner class PubTaskListener : ITaskLifeCycle {
        override fun onError(taskId: String, msg: String, errorCode: Int) {
            super.onError(taskId, msg, errorCode)
            notifyError("PkVideoTask PubTask Error!!:$msg",errorCode)
        }

        override fun onProgress(taskId: String, progress: Int, progressInfo: UploadProgressInfo?) {
            super.onProgress(taskId, progress, progressInfo)
        }

        override fun onStart(taskId: String) {
            super.onStart(taskId)
        }

        override fun onSuccess(taskId: String) {
            super.onSuccess(taskId)
            // Last step: full progress is reported before success, so observers see 100 only once
            // the publish step is done.
            notifyProgress(100)
            notifySuccess()
        }
    }
}
