/*
 * Turns boot-framework callbacks into launch-scene changes and, in debug builds only, a readable
 * boot trace. onStart calls switchScene with BootManagerScene and ApplicationCreateScene and
 * records where serial entries will go. Each task or group callback then adds one entry to the
 * trace. onFinish starts BootManagerScene. onStart has to run before the task callbacks so that
 * the insert index points inside the trace.
 */
package com.tencent.news.startup.boot.task.hooker

import com.tencent.news.boot.stat.BootListener
import com.tencent.news.boot.stat.TaskRecord
import com.tencent.news.extension.isTrue
import com.tencent.news.perf.api.launch.LaunchScene
import com.tencent.news.perf.api.launch.LaunchService
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil

class BooTaskListener : BootListener {

    /**
     * Offset where the next serial entry is inserted. Serial entries build up before the parallel
     * entries that are appended at the end.
     */
    private var logInsertIndex = 0
    /**
     * Null outside debug mode, so every logging step below does nothing in release builds.
     */
    private val logRecorder by lazy {
        if (AppUtil.isDebugMode()) {
            StringBuilder()
        } else {
            null
        }
    }

    override fun onFinish() {
        logRecorder?.append(" -> BootFinish")
        Services.get(LaunchService::class.java)?.startScene(LaunchScene.BootManagerScene)
    }

    override fun onGroupFinished(groupName: String?, record: TaskRecord?) {
        appendTaskLog(record, groupName)
    }

    override fun onTaskFinished(taskName: String?, methodName: String?, record: TaskRecord?) {
        appendTaskLog(record, taskName)
    }

    override fun onStart() {
        logRecorder?.append("BootStart -> ")
        // After "BootStart -> " (13 chars) the index is 12, the trailing space, so serial entries
        // land just before it.
        logInsertIndex = (logRecorder?.length ?: 0) - 1
        Services.get(LaunchService::class.java)?.switchScene(
            LaunchScene.BootManagerScene,
            LaunchScene.ApplicationCreateScene
        )
    }

    private fun appendTaskLog(record: TaskRecord?, name: String?) {
        val builder = logRecorder ?: return
        if (record?.serialTask.isTrue) {
            val index = logInsertIndex
            // Falls back to appending if onStart never ran or the index is out of range.
            if (index >= 0 && index < builder.length) {
                // Inserting shifts the tail right; advancing the insert point by the inserted length
                // below keeps later serial entries ahead of parallel ones.
                val entry = " \n【${name}(${record?.runTime})】 ->"
                builder.insert(logInsertIndex, entry)
                logInsertIndex += entry.length
            } else {
                builder.append("")
                builder.append('\n')
                builder.append("【${name}(${record?.runTime})】 -> ")
            }
        } else {
            // Parallel or unknown-kind entries always go to the end of the trace.
            builder.append("${name}(${record?.runTime}) -> ")
        }
    }

}
