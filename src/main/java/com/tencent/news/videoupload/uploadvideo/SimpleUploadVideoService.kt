/*
 * Builds a SimpleUploadVideoTaskData from the upload arguments and immediately runs a
 * SimpleUploadVideoTask for it, as the registered IUploadVideoService implementation.
 */
package com.tencent.news.videoupload.uploadvideo

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.videoupload.api.IUploadVideoService
import com.tencent.news.videoupload.api.simpleupload.SimpleUploadVideoLifecycle

@Service(
    service = IUploadVideoService::class
)
open class SimpleUploadVideoService : IUploadVideoService {

    /**
     * Open so a subclass can supply a different task for the same data and lifecycle, since
     * uploadVideo always goes through here.
     */
    open fun getTask(taskData: SimpleUploadVideoTaskData, lifeCycle: SimpleUploadVideoLifecycle): SimpleUploadVideoTask {
        return SimpleUploadVideoTask(taskData, lifeCycle)
    }

    /**
     * 一个任务：任务类型，鉴权类型，视频路径，用户id，主体id，视频标题
     */
    override fun uploadVideo(
        filePath: String,
        title: String,
        uin: String,
        vUid: Long,
        taskType: String,
        tokenType: String,
        lifecycle: SimpleUploadVideoLifecycle
    ) {
        val taskData = SimpleUploadVideoTaskData()
        taskData.filePath = filePath
        taskData.title = title
        taskData.uin = uin
        taskData.vUid = vUid
        taskData.taskType = taskType
        taskData.tokenType = tokenType
        // The task is not kept, so the caller can follow it only through the lifecycle.
        getTask(taskData, lifecycle).run()
    }

}
