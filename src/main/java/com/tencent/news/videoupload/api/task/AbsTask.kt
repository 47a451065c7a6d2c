/*
 * Base task that holds its task data and passes lifecycle events to its registered listeners. Each
 * notify method first writes the new state or progress into the shared data, logs, and then calls
 * every listener. Subclasses drive these calls, and run here only stamps a start time.
 */
package com.tencent.news.videoupload.api.task

import com.tencent.news.utils.LogUtils
import com.tencent.news.videoupload.api.ITaskLifeCycle
import com.tencent.news.videoupload.api.taskdata.TaskData
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 发布任务基类，管理生命周期监听
 */
abstract class AbsTask<T : TaskData>(data: T) : ITask<T> {
    var data: T = data
        private set
    private var TAG = "AbsPubTask"
    private val lifeCycleListeners = CopyOnWriteArrayList<ITaskLifeCycle>()

    override fun addLifeCycleListener(cycle: ITaskLifeCycle) {
        // Duplicate registrations are ignored, so each listener gets one callback per event.
        if (lifeCycleListeners.contains(cycle)) return
        lifeCycleListeners.add(cycle)
    }

    override fun removeLifeCycleListener(cycle: ITaskLifeCycle) {
        lifeCycleListeners.remove(cycle)
    }

    fun notifyStart() {
        // The state is written before listeners run, so a listener reading taskState already sees
        // 2.
        data.taskState = 2
        LogUtils.logInfo(TAG, "notifyStart ${data.taskId}")
        lifeCycleListeners.forEach {
            it.onStart(data.taskId)
        }
    }

    fun notifySuccess() {
        data.taskState = 4
        LogUtils.logInfo(TAG, "notifySuccess ${data.taskId}")
        lifeCycleListeners.forEach {
            it.onSuccess(data.taskId)
        }
    }

    fun notifyError(msg: String = "", errCode: Int = -1) {
        data.taskState = 5
        LogUtils.logInfo(TAG, "notifyError ${data.taskId} msg:$msg code:$errCode")
        lifeCycleListeners.forEach {
            it.onError(data.taskId, msg, errCode)
        }
    }

    fun notifyProgress(progress: Int, info: com.tencent.highway.transaction.UploadProgressInfo? = null) {
        data.taskProgress = progress
        lifeCycleListeners.forEach {
            it.onProgress(data.taskId, progress, info)
        }
    }

    override fun getTaskData(): T {
        return data
    }

    override fun run() {
        if (0L == data.timestamp) {
            // The time is set only while it is still zero, so a task that runs again keeps its
            // first timestamp.
            data.timestamp = System.currentTimeMillis()
        }
    }

    override fun cancel() {
    }

    override fun stop() {
    }
}
