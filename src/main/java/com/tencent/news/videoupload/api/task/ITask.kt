/*
 * Contract for a runnable task with cancel and stop control, listener registration, and id, type
 * and state read from its task data.
 */
package com.tencent.news.videoupload.api.task

import com.tencent.news.videoupload.api.ITaskLifeCycle
import com.tencent.news.videoupload.api.taskdata.TaskData

interface ITask<T : TaskData> : Runnable {
    fun cancel()

    /**
     * 停止任务
     */
    fun stop()

    fun getTaskData(): T

    fun addLifeCycleListener(cycle: ITaskLifeCycle)

    fun removeLifeCycleListener(cycle: ITaskLifeCycle)

    /**
     * These call getTaskData on each access, so they follow later changes to the data.
     */
    val taskId: String get() = getTaskData().taskId
    val taskType: String get() = getTaskData().taskType
    val taskState: Int get() = getTaskData().taskState
}
