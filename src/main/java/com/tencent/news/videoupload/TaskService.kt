/*
 * Implements ITaskService by delegating to the two factories and VideoUploadTaskManager: task and
 * data classes are registered per type, addTask turns a TaskData into a task and hands it to the
 * manager, and lookups, start, remove and stopAll go straight to the manager. Token and upload
 * tasks are built directly, and video paths are read from VideoPathSp by md5 or vid. Lifecycle
 * registration also replays the task's current state, so a late listener still hears an outcome.
 */
package com.tencent.news.videoupload

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.videoupload.api.ITaskLifeCycle
import com.tencent.news.videoupload.api.ITaskService
import com.tencent.news.videoupload.api.VideoPathSp
import com.tencent.news.videoupload.api.gettoken.GetTokenResult
import com.tencent.news.videoupload.api.gettoken.GetTokenTaskData
import com.tencent.news.videoupload.api.gettoken.IGetTokenTask
import com.tencent.news.videoupload.api.task.ITask
import com.tencent.news.videoupload.api.taskdata.TaskData
import com.tencent.news.videoupload.api.uploadvideo.IUploadVideoTask
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoResult
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoTaskData
import com.tencent.news.videoupload.gettoken.GetTokenTask
import com.tencent.news.videoupload.upload.UploadVideoTask

@Service(service = ITaskService::class)
open class TaskService : ITaskService {

    override fun createGetTokenTask(
        taskData: GetTokenTaskData,
        result: GetTokenResult
    ): IGetTokenTask {
        return GetTokenTask(taskData, result)
    }

    override fun createUploadVideoTask(
        taskData: UploadVideoTaskData,
        result: UploadVideoResult
    ): IUploadVideoTask {
        return UploadVideoTask(taskData, result)
    }

    override fun getVideoPathByMd5(md5: String): String {
        return VideoPathSp.getByMd5(md5)
    }

    override fun getVideoPathByVid(vid: String): String {
        return VideoPathSp.getByVid(vid)
    }

    override fun addTask(taskData: TaskData): Boolean {
        // Returns false when no task class is registered for the data's type, so nothing is
        // queued.
        val task = TaskFactory.create(taskData) ?: return false
        VideoUploadTaskManager.add(task)
        return true
    }

    override fun regTaskClazz(
        taskType: String,
        clazz: Class<out ITask<out TaskData>>?
    ) {
        TaskFactory.regTask(taskType, clazz)
    }

    override fun regTaskDataClazz(
        taskType: String,
        clazz: Class<out TaskData>?
    ) {
        TaskDataFactory.regTaskData(taskType, clazz)
    }

    override fun regTaskLifeCycle(taskId: String, cycle: ITaskLifeCycle) {
        val task = VideoUploadTaskManager.getTask(taskId)
        // With no live task, a task the manager marks as successful still reports success, and
        // anything else is reported as an error.
        if (task == null) {
            if (VideoUploadTaskManager.isSuccessTask(taskId)) cycle.onSuccess(taskId)
            else cycle.onError(taskId, "task is not exist!")
            return
        }
        task.addLifeCycleListener(cycle)
        //防止回调完已经回调的错过了
        stickyCallback(taskId, cycle)
    }

    /**
     * 解决注册时＂可能＂视频上传已结束，没有回调
     */
    private fun stickyCallback(taskId: String, cycle: ITaskLifeCycle) { //注册回调时有可能已经结束了
        if (VideoUploadTaskManager.isSuccessTask(taskId)) {
            cycle.onSuccess(taskId)
            return
        }
        // Looked up again through the manager, so a task removed since the listener was attached
        // yields an error callback.
        val taskData = getTaskData(taskId)
        if (taskData == null) {
            cycle.onError(taskId, "taskInfo is not exist!")
            return
        }

        val state = taskData.taskState
        // The code treats states 5 and 6 as error or cancel; any other state is replayed as one
        // progress call with the current progress and a null payload.
        if (state == 5 || state == 6) {
            cycle.onError(taskId, "task error or cancel!")
        } else {
            cycle.onProgress(taskId, taskData.taskProgress, null)
        }
    }

    override fun unRegTaskLifeCycle(taskId: String, cycle: ITaskLifeCycle) {
        // Unknown task ids are ignored.
        VideoUploadTaskManager.getTask(taskId)?.removeLifeCycleListener(cycle)
    }

    override fun getTaskData(taskId: String): TaskData? {
        val task = getTask(taskId)
        return task?.getTaskData()
    }

    override fun getTask(taskId: String): ITask<out TaskData>? {
        return VideoUploadTaskManager.getTask(taskId)
    }

    override fun getTasks(taskType: String): List<ITask<out TaskData>> {
        return VideoUploadTaskManager.getTasks(taskType)
    }

    override fun remove(taskId: String) {
        VideoUploadTaskManager.remove(taskId)
    }

    override fun start(taskId: String): Boolean {
        return VideoUploadTaskManager.start(taskId)
    }

    override fun stopAll() {
        VideoUploadTaskManager.stopAll()
    }
}
