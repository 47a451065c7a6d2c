/*
 * Limits launch reporting to the two start sources checked below, reports a cold or hot stage,
 * then passes the LaunchService to a callback. reportColdLaunch uses this to report its tag and
 * SchemeStart, then finish the launch.
 */
package com.tencent.news.perf.api.launch

import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.utils.status.ProcessStatus

object SchemeLaunchMonitor : ILaunchBizMonitor {
    override fun observe(callback: (LaunchService) -> Unit) {
        // Any other source returns before any reporting or callback.
        if (StartFromManager.getStartFrom() != "weixin" &&
            StartFromManager.getStartFrom() != "mobileQQPush"
        ) return

        if (ProcessStatus.isReportEnabled()) { //冷启
            Services.get(LaunchService::class.java)?.reportStage((LaunchTag.ColdLaunch))
        } else {  // 热启
            Services.get(LaunchService::class.java)?.reportStage((LaunchTag.HotLaunch))
        }

        val instance = Services.get(LaunchService::class.java)
        if (instance != null) {
            callback.invoke(instance)
        }
    }

    fun reportColdLaunch(tag: LaunchTag) {
        observe {
            it.reportStage(tag)
            it.reportStage(LaunchTag.SchemeStart)
            it.finishLaunch()
        }
    }
}
