/*
 * Maps task type strings to ITask classes and builds a task for a TaskData by reflection, passing
 * the data to the constructor at index 0; unregistered or null-registered types give null.
 */
package com.tencent.news.videoupload

import com.tencent.news.videoupload.api.TaskType
import com.tencent.news.videoupload.api.task.ITask
import com.tencent.news.videoupload.api.taskdata.TaskData

object TaskFactory {

    private val taskMap = LinkedHashMap<String, Class<out ITask<out TaskData>>?>()

    fun regTask(@TaskType taskType: String, clazz: Class<out ITask<out TaskData>>?) {
        taskMap[taskType] = clazz
    }

    fun create(data: TaskData): ITask<out TaskData>? {
        return if (taskMap.containsKey(data.taskType)) {
            taskMap[data.taskType]?.constructors?.get(0)?.newInstance(data) as ITask<out TaskData>?
        } else {
            null
        }
    }
}
