/*
 * Runs one material through three steps in order: get a token, upload the video with that token's
 * request id, key and key version, then publish with the upload's ids and md5. The constructor
 * builds the three child tasks and attaches a listener to each. Each listener's onSuccess starts
 * the next step, and any child error is reported as this task's error. Every step reads and writes
 * the shared data object, so each prepare method copies the previous step's result into the next
 * task's data just before that task runs.
 */
package com.tencent.news.pkmaterail

import com.tencent.highway.transaction.UploadProgressInfo
import com.tencent.news.pkmaterail.pub.PubMaterialTask
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.LogUtils
import com.tencent.news.videoupload.api.ITaskLifeCycle
import com.tencent.news.videoupload.api.ITaskService
import com.tencent.news.videoupload.api.gettoken.IGetTokenTask
import com.tencent.news.videoupload.api.task.AbsTask
import com.tencent.news.videoupload.api.uploadvideo.IUploadVideoTask
import java.util.UUID

open class PkMaterialTask(data: PkMaterialTaskData) : AbsTask<PkMaterialTaskData>(data) {

    /**
     * Assigned in createTokenTask only when getTaskService returns a service that returns a task;
     * init reads it right away in buildTaskOrder.
     */
    lateinit var tokenTask: IGetTokenTask

    lateinit var uploadTask: IUploadVideoTask

    lateinit var pubTask: PubMaterialTask


    /**
     * The order matters because buildTaskOrder adds listeners to all three tasks, so they must
     * exist first.
     */
    init {
        createTokenTask()
        createUploadTask()
        createPubTask()
        buildTaskOrder()
    }

    private fun createPubTask() {
        pubTask = PubMaterialTask(data.pubMaterialTaskData, data.pubMaterialResult)
    }

    private fun createTokenTask() {
        getTaskService()?.createGetTokenTask(data.tokenTaskData, data.tokenTaskResult)?.let {
            tokenTask = it
        }
    }


    private fun createUploadTask() {
        // Set on the shared data before the upload task is created from it.
        data.uploadVideoTaskData.taskType = "pk_material"
        getTaskService()?.createUploadVideoTask(
                data.uploadVideoTaskData, data.uploadVideoResult)?.let {
            uploadTask = it
        }
    }


    /**
     * Reads the upload result, so it is only called after the upload succeeded or was already
     * finished.
     */
    private fun preparePubTaskData() {
        pubTask.getTaskData().apply {
            thirdUid = data.uploadVideoResult.vid
            videoId = data.uploadVideoResult.videoId
            md5 = data.uploadVideoResult.md5
        }
    }

    /**
     * Each token run gets a new random request id, so a rerun does not reuse the previous one.
     */
    private fun prepareTokenTaskData() {
        tokenTask.getTaskData().apply {
            setTokenType("material")
            setReqId(UUID.randomUUID().toString())
        }
    }

    /**
     * Called only from startUploadTask, which runs after the token task succeeds, so the token
     * result is filled in by then.
     */
    private fun prepareUploadTaskData() {
        uploadTask.getTaskData().apply {
            reqId = data.tokenTaskResult.reqId
            key = data.tokenTaskResult.key
            keyVersion = data.tokenTaskResult.getKeyVersion()
        }
    }

    /**
     * When the upload task reports that it has already finished, the token and upload steps are
     * skipped and publishing starts directly.
     */
    private fun start() {
        if (uploadTask.hasUploadFinish()) {
            LogUtils.logInfo("PkMaterialTask", "PkMaterialTask startUpload hasUploadFinish() taskId:$taskId")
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

    fun buildTaskOrder() {
        tokenTask.addLifeCycleListener(TokenTaskListener())
        uploadTask.addLifeCycleListener(UploadTaskListener())
        pubTask.addLifeCycleListener(PubTaskListener())
    }

    /**
     * Parent state changes first, then every child is cancelled, and listeners are told of an
     * error, never a success.
     */
    override fun cancel() {
        super.cancel()
        tokenTask.cancel()
        uploadTask.cancel()
        pubTask.cancel()
        notifyError("task has cancel!")
    }

    /**
     * Open, so a subclass can supply the service; a null result leaves the token and upload tasks
     * unassigned.
     */
    open fun getTaskService() : ITaskService? {
        return Services.instance().get(ITaskService::class.java)
    }

    /**
     * notifyStart comes before start, so listeners see the start before any child callback.
     */
    override fun run() {
        super.run()
        notifyStart()
        start()
    }

    fun startPubTask() {
        preparePubTaskData()
        pubTask.run()
    }

    override fun stop() {
        super.stop()
        tokenTask.stop()
        uploadTask.stop()
        pubTask.stop()
        notifyError("task has stop!")
    }

    inner class TokenTaskListener : ITaskLifeCycle {
        override fun onError(id: String, msg: String, code: Int) {
            super.onError(id, msg, code)
            notifyError("PkMaterialTask TokenTask Error!! : $msg", code)
        }

        override fun onProgress(id: String, progress: Int, info: UploadProgressInfo?) {
            super.onProgress(id, progress, info)
        }

        override fun onStart(id: String) {
            super.onStart(id)
        }

        override fun onSuccess(id: String) {
            super.onSuccess(id)
            startUploadTask()
        }
    }

    inner class UploadTaskListener : ITaskLifeCycle {
        override fun onError(id: String, msg: String, code: Int) {
            super.onError(id, msg, code)
            notifyError("PkMaterialTask UploadTask Error!! : $msg", code)
        }

        /**
         * For example, a progress of 42 is passed on as 42, and 100 is passed on as 99.
         */
        override fun onProgress(id: String, progress: Int, info: UploadProgressInfo?) {
            super.onProgress(id, progress, info)
            // 100 is reported only once the publish step has succeeded
            notifyProgress(if (100 == progress) 99 else progress, info)
        }

        override fun onStart(id: String) {
            super.onStart(id)
        }

        override fun onSuccess(id: String) {
            super.onSuccess(id)
            startPubTask()
        }
    }

    inner class PubTaskListener : ITaskLifeCycle {
        override fun onError(id: String, msg: String, code: Int) {
            super.onError(id, msg, code)
            notifyError("PkMaterialTask PubTask Error!! :$msg", code)
        }

        override fun onProgress(id: String, progress: Int, info: UploadProgressInfo?) {
            super.onProgress(id, progress, info)
        }

        override fun onStart(id: String) {
            super.onStart(id)
        }

        /**
         * Progress reaches 100 before success is reported, so listeners see a finished bar first.
         */
        override fun onSuccess(id: String) {
            super.onSuccess(id)
            notifyProgress(100)
            notifySuccess()
        }

    }

    companion object {
        const val TAG = "PkMaterialTask"
    }
}
