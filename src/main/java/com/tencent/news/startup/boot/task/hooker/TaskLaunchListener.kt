/*
 * Reports async boot tasks to the launch service as custom scenes named after the task. A start
 * from the main thread switches into the task's scene from a scene derived from the caller. The
 * task's end starts that scene.
 */
package com.tencent.news.startup.boot.task.hooker

import com.tencent.news.boot.Task2
import com.tencent.news.boot.stat.TaskInterceptor
import com.tencent.news.perf.api.launch.LaunchScene
import com.tencent.news.perf.api.launch.LaunchService
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil

class TaskLaunchListener : TaskInterceptor {

    /**
     * Reports no task as already done.
     */
    override fun isTaskDone(task: Task2?): Boolean = false

    override fun onTaskStart(task: Task2?, caller: String?) {
        // Only async tasks started on the main thread switch scenes. The end callback below has no
        // thread check.
        if (task != null && task.isAsync && AppUtil.isMainThread()) {
            val name = task.name2
            val key = caller.toLaunchKey()
            Services.get(LaunchService::class.java)?.switchScene(LaunchScene.CustomScene(name), key)
        }
    }

    override fun onTaskEnd(task: Task2?, caller: String?) {
        if (task != null && task.isAsync) {
            val name = task.name2
            Services.get(LaunchService::class.java)?.startScene(LaunchScene.CustomScene(name))
        }
    }

    /**
     * 为空时归到 BootManagerScene，否则作为自定义场景
     */
    private fun String?.toLaunchKey(): LaunchScene =
        if (this.isNullOrEmpty()) LaunchScene.BootManagerScene else LaunchScene.CustomScene(this)

}
