package com.tencent.news.videoupload.api

import com.tencent.highway.transaction.UploadProgressInfo

/**
 * Listener of one upload task's life: AbsTask calls these with the task id as the task moves on.
 */
interface ITaskLifeCycle {
    fun onStart(taskId: String) {}

    fun onProgress(taskId: String, progress: Int, info: UploadProgressInfo?) {}

    fun onSuccess(taskId: String) {}

    fun onError(taskId: String, errorMsg: String, errorCode: Int = -1) {}
}
