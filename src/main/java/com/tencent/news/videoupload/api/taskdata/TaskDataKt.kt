/*
 * Defines the JSON key that Gson uses for TaskData's taskType field.
 */
@file:JvmName("TaskDataKt")

package com.tencent.news.videoupload.api.taskdata

const val FIELD_TASK_TYPE = "taskType"
