/*
 * Keeps a registry from task type string to TaskData class and builds instances from it, either
 * empty through reflection or filled from a JSON object through Gson. A type must be registered
 * before create is called for it, otherwise create logs and returns null.
 */
package com.tencent.news.videoupload

import com.google.gson.JsonObject
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.utils.LogUtils
import com.tencent.news.videoupload.api.TaskType
import com.tencent.news.videoupload.api.taskdata.TaskData

object TaskDataFactory {

    private val TAG = "TaskDataFactory"

    private val taskDataMap = LinkedHashMap<String, Class<out TaskData>?>()

    fun regTaskData(@TaskType taskType: String, clazz: Class<out TaskData>?) {
        taskDataMap[taskType] = clazz
    }

    @JvmOverloads
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun create(@TaskType taskType: String, jsonObj: JsonObject? = null): TaskData? {
        // An unknown type and a type registered with a null class both end here as null.
        val clazz = if (taskDataMap.containsKey(taskType)) {
            taskDataMap[taskType]
        } else {
            null
        }

        if (clazz == null) {
            LogUtils.logInfo(TAG, "PubTaskDataFactory clazz is null!")
            return null
        }

        return if (jsonObj == null) {
            clazz.newInstance()
        } else {
            GsonProvider2.getGson().fromJson(jsonObj, clazz)
        }
    }
}
