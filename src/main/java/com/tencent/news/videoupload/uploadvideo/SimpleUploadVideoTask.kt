/*
 * Chains two sub-tasks from ITaskService, a token fetch and a video upload, and reports their
 * outcome through a SimpleUploadVideoLifecycle. The constructor creates both sub-tasks and
 * attaches a listener to each. run() notifies start, fills the token request with the token type
 * and a fresh random request id, and starts the token task. When the token task succeeds, its
 * listener copies the request id, key and key version from the shared token result into the upload
 * data and runs the upload. Upload progress, success and failure are forwarded to the callback,
 * and an atomic flag tracks whether uploading is under way.
 */
package com.tencent.news.videoupload.uploadvideo

import com.tencent.highway.transaction.UploadProgressInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.videoupload.api.ITaskLifeCycle
import com.tencent.news.videoupload.api.ITaskService
import com.tencent.news.videoupload.api.gettoken.IGetTokenTask
import com.tencent.news.videoupload.api.simpleupload.SimpleUploadVideoLifecycle
import com.tencent.news.videoupload.api.task.AbsTask
import com.tencent.news.videoupload.api.uploadvideo.IUploadVideoTask
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

open class SimpleUploadVideoTask(
    data: SimpleUploadVideoTaskData,
    callback: SimpleUploadVideoLifecycle
) : AbsTask<SimpleUploadVideoTaskData>(data) {

    companion object {
        const val TAG = "SimpleUploadVideoTask"
    }

    open var callback: SimpleUploadVideoLifecycle = callback

    /**
     * True only from the first upload progress report until the upload's success, error, stop or
     * cancel; fetching the token alone never sets it.
     */
    private val isUploadTaskRunning = AtomicBoolean(false)

    lateinit var tokenTask: IGetTokenTask
    lateinit var uploadTask: IUploadVideoTask

    /**
     * Order matters: buildTaskOrder dereferences both lateinit sub-tasks, so the two create steps
     * must assign them first.
     */
    init {
        createTokenTask()
        createUploadTask()
        buildTaskOrder()
    }

    private fun createTokenTask() {
        val taskService = getTaskService()
        if (taskService == null) {
            return
        }
        taskService.createGetTokenTask(data.tokenTaskData, data.tokenTaskResult)?.let {
            this.tokenTask = it
        }
    }

    private fun createUploadTask() {
        // The upload data is filled from the outer data before the sub-task is created, so the
        // sub-task already holds the type, user ids, path and title.
        val uploadVideoTaskData = data.uploadVideoTaskData
        uploadVideoTaskData.taskType = data.taskType
        uploadVideoTaskData.uin = data.uin
        uploadVideoTaskData.vUid = data.vUid
        uploadVideoTaskData.filePath = data.filePath
        uploadVideoTaskData.title = data.title

        val taskService = getTaskService()
        if (taskService == null) {
            return
        }
        taskService.createUploadVideoTask(uploadVideoTaskData, data.uploadVideoResult)?.let {
            this.uploadTask = it
        }
    }

    private fun prepareTokenTaskData() {
        val taskData = tokenTask.getTaskData()
        taskData.setTokenType(data.tokenType)
        taskData.setReqId(UUID.randomUUID().toString())
    }

    private fun prepareUploadTaskData() {
        val taskData = uploadTask.getTaskData()
        // Reads the token result object that was handed to the token task at creation, which is
        // why this runs only after the token task succeeds.
        taskData.reqId = data.tokenTaskResult.reqId
        taskData.key = data.tokenTaskResult.key
        taskData.keyVersion = data.tokenTaskResult.getKeyVersion()
    }

    fun buildTaskOrder() {
        tokenTask.addLifeCycleListener(TokenTaskListener())
        uploadTask.addLifeCycleListener(UploadTaskListener())
    }

    /**
     * Cancels this task and both sub-tasks, whichever stage is active.
     */
    override fun cancel() {
        super.cancel()
        tokenTask.cancel()
        uploadTask.cancel()
        isUploadTaskRunning.set(false)
    }

    open fun getTaskService(): ITaskService? {
        Services.instance()
        return Services.get(ITaskService::class.java)
    }

    fun hasUploadFinish(): Boolean {
        return uploadTask.hasUploadFinish()
    }

    fun isUploadTaskRunning(): Boolean {
        return isUploadTaskRunning.get()
    }

    override fun run() {
        super.run()
        notifyStart()
        start()
    }

    open fun start() {
        callback.onStart()
        startTokenTask()
    }

    open fun startTokenTask() {
        prepareTokenTaskData()
        tokenTask.run()
    }

    open fun startUploadTask() {
        prepareUploadTaskData()
        uploadTask.run()
    }

    override fun stop() {
        super.stop()
        callback.onStop()
        tokenTask.stop()
        uploadTask.stop()
        isUploadTaskRunning.set(false)
    }

    inner class TokenTaskListener : ITaskLifeCycle {
        override fun onSuccess(taskId: String) {
            startUploadTask()
        }

        /**
         * On a token failure the upload is never started, and only onGetTokenFail is reported.
         */
        override fun onError(taskId: String, errorMsg: String, errorCode: Int) {
            callback.onGetTokenFail(errorMsg, errorCode)
        }
    }

    inner class UploadTaskListener : ITaskLifeCycle {
        override fun onSuccess(taskId: String) {
            isUploadTaskRunning.set(false)
            notifyProgress(100)
            callback.onSuccess(data.uploadVideoResult)
        }

        override fun onError(taskId: String, errorMsg: String, errorCode: Int) {
            isUploadTaskRunning.set(false)
            callback.onUploadFail(errorMsg, errorCode)
        }

        /**
         * For example, a progress of 42 passes through unchanged, while 100 becomes 99.
         */
        override fun onProgress(taskId: String, progress: Int, info: UploadProgressInfo?) {
            isUploadTaskRunning.set(true)
            // 100 is only reported once the whole task has succeeded
            callback.onUploadProgress(if (100 == progress) 99 else progress, info)
        }
    }

}
