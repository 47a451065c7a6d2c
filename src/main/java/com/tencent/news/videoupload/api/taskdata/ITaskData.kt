/*
 * Contract for a task's stored fields: id, owning user, type, numeric state, progress and a
 * timestamp, all mutable.
 */
package com.tencent.news.videoupload.api.taskdata

interface ITaskData {

    /**
     * 任务id
     */
    var taskId: String

    /**
     * 用户id(uid)
     */
    var taskUid: String

    /**
     * 任务类型
     */
    var taskType: String

    /**
     * 任务状态
     */
    var taskState: Int

    /**
     * 任务进度
     */
    var taskProgress: Int

    /**
     * 时间戳
     */
    var timestamp: Long
}
