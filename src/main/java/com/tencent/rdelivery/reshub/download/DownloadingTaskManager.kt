/*
 * Process-wide registry of DownloadTask objects, with adds and removes synchronized on the object.
 * Removal matches by identity and drops every reference to that instance.
 */
package com.tencent.rdelivery.reshub.download

import java.util.ArrayList

object DownloadingTaskManager {

    private val tasks = ArrayList<DownloadTask>()

    @Synchronized
    private fun addTask(task: DownloadTask) {
        tasks.add(task)
    }

    @Synchronized
    private fun removeTask(task: DownloadTask) {
        tasks.removeAll { item ->
            item === task
        }
    }

    fun registerTask(task: DownloadTask) {
        addTask(task)
    }

    fun unregisterTask(task: DownloadTask) {
        removeTask(task)
    }


}
