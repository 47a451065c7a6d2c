/*
 * Keeps the upload tasks in a map keyed by task id, stored as a JSON array in shared preferences
 * and read back when the object is first used. Calls that change tasks (add, start, stopAll,
 * remove, clear) and large progress jumps call save(), which posts a job that writes every task's
 * data. start() registers the manager as the task's lifecycle listener, so progress and success
 * callbacks come back here. On success the id is recorded in memory and the task is removed after
 * a short delay.
 */
package com.tencent.news.videoupload

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.gson.JsonParser
import com.tencent.highway.transaction.UploadProgressInfo
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.videoupload.api.ITaskLifeCycle
import com.tencent.news.videoupload.api.TaskType
import com.tencent.news.videoupload.api.task.ITask
import com.tencent.news.videoupload.api.taskdata.TaskData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object VideoUploadTaskManager : ITaskLifeCycle {
    private const val TAG = "PubTaskManager"
    const val SP_NAME = "PubTaskSp"
    const val SP_KEY = "TaskMap_V1"

    @JvmStatic
    private val recordMap: MutableMap<String, Int> = ConcurrentHashMap()

    @JvmStatic
    private val successTask: MutableList<String> = CopyOnWriteArrayList()

    @JvmStatic
    private var taskMap: MutableMap<String, ITask<out TaskData>> = restore()

    private fun fromJson(json: String): List<TaskData> {
        val ret = mutableListOf<TaskData>()
        try {
            // An exception stops the loop, but entries parsed before it stay in the result.
            // Entries the factory returns null for are skipped.
            JsonParser().parse(json).asJsonArray.forEach {
                val taskType = it.asJsonObject["taskType"].asString
                TaskDataFactory.create(taskType, it.asJsonObject)?.let { task ->
                    //恢复阶段应当停上传任务
                    if (2 == task.taskState) {
                        task.taskState = 3
                    }
                    ret.add(task)
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "fromJson error! e:${e.message}")
        }
        return ret
    }

    @Synchronized
    private fun restore(): MutableMap<String, ITask<out TaskData>> {
        val ret = ConcurrentHashMap<String, ITask<out TaskData>>()
        val json = AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(SP_KEY, "")
        LogUtils.i(TAG, "restore json is:${json}")
        // A missing or empty preference value gives an empty map.
        if (json.isNullOrEmpty()) return ret
        val list = fromJson(json)
        list.forEach {
            val task = TaskFactory.create(it)
            task?.let {
                // If two entries share an id, the later one overwrites the earlier one.
                ret[task.taskId] = task
            }
        }
        return ret
    }

    @Synchronized
    private fun save() = TaskDispatcher.postToUiPool(object :
        NamedPriorityTask("PubTaskManager save task.") {
        override fun run() {
            val list = arrayListOf<TaskData>()
            taskMap.forEach {
                list.add(it.value.getTaskData())
            }
            val json = toJson(list)
            if (AppUtil.isDebugMode()) {
                LogUtils.i(
                    TAG,
                    "list save json is:$json"
                )
            }
            AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(SP_KEY, json).apply()
        }
    })

    private fun toJson(list: List<TaskData>): String = GsonProvider2.getGson().toJson(list)

    fun add(task: ITask<out TaskData>) {
        val id = task.taskId
        val temp = getTask(id)
        // A task whose id is already present is ignored, and the first instance is kept.
        if (temp != null) return

        taskMap[id] = task
        save()
    }

    /**
     * 测试使用
     */
    @VisibleForTesting
    fun reset() {
        taskMap = restore()
    }

    fun clear() {
        LogUtils.i(TAG, "do clear all task!")
        taskMap.clear()
        save()
    }

    fun getTask(id: String) = taskMap[id]

    //根据类型来获取需要的任务
    fun getTasks(@TaskType type: String) = taskMap.values
        .filter {
            type == it.taskType
        }
        .sortedByDescending {
            it.getTaskData().timestamp //排序 最新创建的，排最前
        }

    fun start(id: String): Boolean {
        val task = getTask(id) ?: return false
        // A task already in state 2 is not run again, but the call still reports success.
        if (2 == task.taskState) return true
        task.addLifeCycleListener(this)
        task.run()
        save()
        return true
    }

    fun stopAll() {
        LogUtils.i(TAG, "do stop all task!")
        taskMap.forEach { (_, u) ->
            u.stop()
        }
        save()
    }

    fun remove(id: String) {
        LogUtils.i(TAG, "do remove task id $id")
        val task = getTask(id)
        task?.cancel()
        // An unknown id still triggers a save.
        taskMap.remove(id)
        save()
    }

    fun isSuccessTask(taskId: String) = successTask.contains(taskId)

    fun recordSuccessTask(id: String) {
        successTask.add(id)
    }

    override fun onProgress(taskId: String, progress: Int, info: UploadProgressInfo?) {
        super.onProgress(taskId, progress, info)
        val preProgress = recordMap[taskId]
        // Saves on the first report, then only after a rise of more than 10. Example: after 5, a
        // report of 15 does not save, but 16 does.
        if (null == preProgress || progress - preProgress > 10) {
            recordMap[taskId] = progress
            save()
        }
    }

    override fun onSuccess(taskId: String) {
        super.onSuccess(taskId)
        LogUtils.i(TAG, "async do remove $taskId")
        // After 100 ms on the main thread, the id is marked as succeeded and then removed, which
        // cancels the task and saves.
        AppUtil.postToMainThreadDelayed({
            removeSuccessTask(taskId)
        }, 100L)
    }

    private fun removeSuccessTask(id: String) {
        recordSuccessTask(id)
        remove(id)
    }
}
