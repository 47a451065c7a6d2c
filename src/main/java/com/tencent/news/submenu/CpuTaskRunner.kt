/*
 * Wraps a Runnable in a named priority task and posts it to the dispatcher's UI pool. A null task
 * is dropped, and a null name becomes "QnChannel#cpuTask".
 */
package com.tencent.news.submenu

import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher

internal object CpuTaskRunner {

    @JvmStatic
    fun postCpuTask(name: String?, task: Runnable?) {
        if (task == null) return
        val taskName = name ?: "QnChannel#cpuTask"
        TaskDispatcher.postToUiPool(object : NamedPriorityTask(taskName) {
            override fun run() {
                task.run()
            }
        })
    }

}
