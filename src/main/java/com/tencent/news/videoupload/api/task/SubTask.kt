/*
 * Abstract task for one step of a larger task, holding a result beside its data.
 */
package com.tencent.news.videoupload.api.task

import com.tencent.news.videoupload.api.taskdata.TaskData

/**
 * 子任务，即一个任务的某个过程
 */
abstract class SubTask<T : TaskData, R>(
    data: T,
    private var result: R
) : AbsTask<T>(data) {
    fun getResult(): R {
        return result
    }
}
