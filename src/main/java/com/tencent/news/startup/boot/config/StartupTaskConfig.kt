/*
 * Attaches startup tasks to two anchor tasks in the TaskManager. SpHackTask, InitModulesTask,
 * screen adaption, the system bug fix and the WebView data dir suffix go under FrameworkInitTask,
 * and InitMainTask goes under BaseComponentTask.
 */
package com.tencent.news.startup.boot.config

import com.tencent.news.boot.TaskManager
import com.tencent.news.boot.anchortask.BaseComponentTask
import com.tencent.news.boot.anchortask.FrameworkInitTask
import com.tencent.news.oem.OemSplashAlertUtil
import com.tencent.news.startup.boot.task.InitModulesTask
import com.tencent.news.startup.boot.task.SpHackTask
import com.tencent.news.startup.boot.task.WebViewDataDirSuffixTask
import com.tencent.news.startup.boot.task.maintask.ui.InitFixSystemBugTask
import com.tencent.news.startup.boot.task.maintask.ui.InitScreenAdaptionTask

class StartupTaskConfig : BootConfig {

    override fun configure(taskManager: TaskManager) {
        // On an OEM channel nothing is attached, so none of these tasks, including InitMainTask,
        // are added by this config.
        if (OemSplashAlertUtil.isOemChannel) return
        taskManager.findTask(FrameworkInitTask::class.java)
            .addTask(SpHackTask())
            .addTask(InitModulesTask())
            .addTask(InitScreenAdaptionTask())
            .addTask(InitFixSystemBugTask())
            .addTask(WebViewDataDirSuffixTask())
        taskManager.findTask(BaseComponentTask::class.java)
            .addTask(InitMainTask())
    }

}
