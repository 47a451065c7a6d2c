/*
 * Base task record for ITaskData; Gson writes taskType under FIELD_TASK_TYPE, and each new
 * instance gets its own id.
 */
package com.tencent.news.videoupload.api.taskdata

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

/**
 * 任务基础字段
 */
open class TaskData : Serializable, ITaskData {

    override var taskId = ""

    override var taskUid: String = ""

    @SerializedName(FIELD_TASK_TYPE)
    override var taskType = ""

    override var taskState = 1

    override var taskProgress = 0

    override var timestamp = 0L

    constructor() {
        // Each new instance receives a fresh random UUID in place of the empty default.
        taskId = UUID.randomUUID().toString()
        // uid
        taskUid = ""
        taskType = ""
        taskState = 1
    }
}
