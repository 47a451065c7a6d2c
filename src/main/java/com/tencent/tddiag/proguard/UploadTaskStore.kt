/*
 * Persists pending UploadTasks as JSON strings in one SharedPreferences file, keyed by taskKey.
 * Each entry point lazily opens the shared sp field, so any of them can be called first. loadTasks
 * reads the stored tasks back, drops the invalid, exhausted or surplus ones and deletes their
 * keys. save and delete write single entries.
 */
package com.tencent.tddiag.proguard

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonSyntaxException
import com.tencent.news.utils.sp.DefaultSpHelper
import com.tencent.tddiag.protocol.UploadLogFailReasonType
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.DiagLogger
import com.tencent.tddiag.util.RequestUtil

private lateinit var sp: SharedPreferences

internal fun loadTasks(context: Context, importantLabels: Set<String>): LoadTasksResult {
    if (!::sp.isInitialized) {
        sp = DefaultSpHelper.getSharedPreferences(context, "tddiag_upload_task", Context.MODE_PRIVATE)
    }
    val tasks = mutableListOf<UploadTask>()
    val removedKeys = mutableListOf<String>()
    // Non-string values are skipped and neither kept nor removed. A task survives only if its
    // stored taskKey equals its key, it has clientInfo and its retryCount is below 3.
    sp.all?.entries?.onEach { (key, value) ->
        (value as? String)?.let {
            try {
                val task = RequestUtil.fromJson(it, UploadTask::class.java)
                if (task.taskKey == key && task.clientInfo != null) {
                    if (task.retryCount < 3) {
                        tasks.add(task)
                    } else {
                        DiagLogger.info("tddiag.upMgr", "task $key reach retry limit")
                        removedKeys.add(key)
                    }
                } else {
                    DiagLogger.info("tddiag.upMgr", "invalid task $key")
                    removedKeys.add(key)
                }
            } catch (e: JsonSyntaxException) {
                DiagLogger.error("tddiag.upMgr", "load task error", e)
                removedKeys.add(key)
            }
        }
    }
    val originalCount = tasks.size
    // At most 5 tasks are kept, lowest priority value first. For example, with one type-1 task and
    // six unimportant type-3 tasks, the type-1 task and four type-3 tasks stay and two are
    // removed. sortBy is stable, so ties keep the map's iteration order.
    if (originalCount > 5) {
        tasks.sortBy {
            getUploadPriority(it, importantLabels)
        }
        val drop = tasks.subList(5, originalCount)
        drop.forEach {
            removedKeys.add(it.taskKey ?: throw NullPointerException())
        }
        drop.clear()
    }
    if (removedKeys.isNotEmpty()) {
        // All removals go into one editor and are written asynchronously with apply.
        sp.edit().also {
            removedKeys.forEach { removedKey -> it.remove(removedKey) }
        }.apply()
    }
    return LoadTasksResult(tasks, removedKeys)
}

/**
 * Lower values sort first: type 1 gets 0, type 3 with an important label 1, other type 3 2, and
 * anything else 100.
 */
private fun getUploadPriority(task: UploadTask, importantLabels: Set<String>): Int {
    return when (task.uploadType) {
        1 -> 0
        3 -> {
            if (importantLabels.contains(task.label)) 1
            else 2
        }
        else -> 100
    }
}

internal fun UploadTask.delete(context: Context) {
    if (!::sp.isInitialized) {
        sp = DefaultSpHelper.getSharedPreferences(context, "tddiag_upload_task", Context.MODE_PRIVATE)
    }
    sp.edit().remove(taskKey).apply()
}

internal fun UploadTask.save(context: Context, commit: Boolean = false) {
    if (!::sp.isInitialized) {
        sp = DefaultSpHelper.getSharedPreferences(context, "tddiag_upload_task", Context.MODE_PRIVATE)
    }
    // The outer apply is Kotlin's scope function; inside it, commit() writes synchronously when
    // asked, and otherwise the editor's apply() writes in the background.
    sp.edit().putString(taskKey, RequestUtil.toJson(this)).apply {
        if (commit) commit()
        else apply()
    }
}

internal fun UploadTask.obtainTaskKey() {
    // Throws IllegalStateException if a key is already set. Type 1 yields pull_<taskId>; any other
    // type yields auto_<label>_<millis>, so label crash at 1234 ms becomes auto_crash_1234.
    check(taskKey.isNullOrEmpty()) { "UploadTask should not reuse" }
    taskKey = when (uploadType) {
        1 -> {
            buildString {
                append("pull_")
                append(taskId)
            }
        }
        else -> {
            buildString {
                append("auto_")
                append(label)
                append('_')
                append(System.currentTimeMillis())
            }
        }
    }
}

internal fun UploadTask.canRetry(@UploadLogFailReasonType reasonType: Int): Boolean {
    return when (reasonType) {
        // Only reason types 1 and 4 may be retried, and only while retryCount is below 3, the same
        // bound loadTasks uses, and async retry is not disabled.
        1, 4 ->
            retryCount < 3 && !disableAsyncRetry
        else -> false
    }
}

internal fun UploadTask.shouldCheckLimit(importantLabels: Set<String>): Boolean {
    // True except for type 1 and for type-3 tasks whose label is in importantLabels, which are the
    // tiers ranked 0 and 1 by getUploadPriority.
    return uploadType != 1 && (uploadType != 3 || !importantLabels.contains(label))
}
