package com.tencent.news.videoupload.api

import androidx.annotation.StringDef

/**
 * Type key of an upload task; task and task-data classes are registered under it (TaskService).
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(TaskType.PK_VIDEO, TaskType.PK_MATERIAL)
annotation class TaskType {
    companion object {
        const val PK_VIDEO = "pk_video"
        const val PK_MATERIAL = "pk_material"
    }
}
