/*
 * Reports launch stages for starts from a push. observe requires only that the start source is
 * exactly "push" and does not check reported. Because of this, every reportColdLaunch call sends a
 * cold or hot marker, then the tag, PushStart and finishLaunch.
 */
package com.tencent.news.perf.api.launch

import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.utils.status.ProcessStatus

object PushLaunchMonitor: ILaunchBizMonitor {
    private var reported = false

    override fun observe(block: LaunchService .() -> Unit) {
        if (StartFromManager.getStartFrom() != "push") {
            return
        }
        Services.get(LaunchService::class.java)?.apply(block)
    }

    fun reportColdLaunch(tag: LaunchTag) {
        observe {
            // Only the first qualifying call with reporting enabled is marked cold. Once reported
            // is true, or if reporting is disabled, the launch is marked hot.
            if (ProcessStatus.isReportEnabled() && !reported) {
                Services.get(LaunchService::class.java)?.reportStage(LaunchTag.ColdLaunch.instance)
            } else {
                Services.get(LaunchService::class.java)?.reportStage(LaunchTag.HotLaunch.instance)
            }
            reportStage(tag)
            reportStage(LaunchTag.PushStart.instance)
            finishLaunch()
            // The flag only switches later calls from cold to hot; it does not stop them.
            reported = true
        }
    }
}
