/*
 * Implements BootTaskApi on top of BootManager. Each scheduled lambda is wrapped in a CallbackTask
 * whose execute7 invokes it, then added to the manager. runTasks calls scheduleFinish.
 */
package com.tencent.news.startup.boot

import com.tencent.news.boot.Task2
import com.tencent.news.qnrouter.annotation.Service

@Service
class BootTaskScheduler: BootTaskApi {
    class CallbackTask(name: String, private val callback: () -> Unit): Task2(name) {
        override fun execute7() {
            callback()
        }
    }

    override fun schedule(name: String, task: () -> Unit) {
        BootManager.getInstance().addTask(CallbackTask(name, task))
    }

    override fun runTasks() {
        BootManager.getInstance().scheduleFinish()
    }
}
