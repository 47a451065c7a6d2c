/*
 * Startup task that installs page reporting by registering PageReportActivityCallbacks on the
 * global application, skipped if that is null.
 */
package com.tencent.news.startup.boot.task.maintask.ui

import com.tencent.news.boot.Task2
import com.tencent.news.utils.AppUtil

class InitPageReportTask : Task2("InitPageReportTask") {
    override fun execute7() {
        AppUtil.getGlobalApplication()?.registerActivityLifecycleCallbacks(
                PageReportActivityCallbacks()
        )
    }
}
