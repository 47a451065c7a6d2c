/*
 * Runs RAFT tasks on the shared ThreadUtil executor, wrapping each one in TaskRunnable; the task
 * type is ignored.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.raft.standard.task.IRTask
import com.tencent.rdelivery.reshub.util.ThreadUtil

/**
 * RAFT 通用线程池实现类。
 */
class TaskExecutor : IRTask {
    override fun startTask(taskType: IRTask.TaskType, task: IRTask.Task) {
        ThreadUtil.executor().submit(TaskRunnable(task))
    }
}
