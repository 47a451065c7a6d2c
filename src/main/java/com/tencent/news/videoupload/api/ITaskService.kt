package com.tencent.news.videoupload.api

import com.tencent.news.videoupload.api.gettoken.GetTokenResult
import com.tencent.news.videoupload.api.gettoken.GetTokenTaskData
import com.tencent.news.videoupload.api.gettoken.IGetTokenTask
import com.tencent.news.videoupload.api.task.ITask
import com.tencent.news.videoupload.api.taskdata.TaskData
import com.tencent.news.videoupload.api.uploadvideo.IUploadVideoTask
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoResult
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoTaskData

/**
 * Service of the upload tasks: creates the token and upload subtasks, keeps the added tasks by id
 * and their listeners, and maps uploaded videos back to local paths.
 */
interface ITaskService {
    fun createGetTokenTask(taskData: GetTokenTaskData, result: GetTokenResult): IGetTokenTask

    fun createUploadVideoTask(taskData: UploadVideoTaskData, result: UploadVideoResult): IUploadVideoTask

    fun getVideoPathByMd5(md5: String): String

    fun getVideoPathByVid(vid: String): String

    fun addTask(taskData: TaskData): Boolean

    fun regTaskClazz(taskType: String, clazz: Class<out ITask<out TaskData>>?)

    fun regTaskDataClazz(taskType: String, clazz: Class<out TaskData>?)

    fun regTaskLifeCycle(taskId: String, cycle: ITaskLifeCycle)

    fun unRegTaskLifeCycle(taskId: String, cycle: ITaskLifeCycle)

    fun getTaskData(taskId: String): TaskData?

    fun getTask(taskId: String): ITask<out TaskData>?

    fun getTasks(taskType: String): List<ITask<out TaskData>>

    fun remove(taskId: String)

    fun start(taskId: String): Boolean

    fun stopAll()
}
