/*
 * Reports one cold-launch sequence for starts from the app icon. observe runs a block on
 * LaunchService only while nothing has been reported, the start came from the icon, and just one
 * activity exists. reportColdLaunch sends the tag, then IconStart, then finishes the launch.
 */
package com.tencent.news.perf.api.launch

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.utils.StartFromManager

object IconLaunchMonitor: ILaunchBizMonitor {
    private var reported = false

    override fun observe(block: LaunchService .() -> Unit) {
        if (reported) {
            return
        }
        if (!StartFromManager.isIconStart()) {
            return
        }
        if (!ActivityMonitor.isOnlyOneActivity()) {
            return
        }
        Services.get(LaunchService::class.java)?.apply(block)
    }

    fun reportColdLaunch(tag: LaunchTag) {
        observe {
            reportStage(tag)
            reportStage(LaunchTag.IconStart.instance)
            finishLaunch()
            // The flag is set inside the block, so if a gate fails or LaunchService is absent it
            // stays false and a later call can still report.
            reported = true
        }
    }
}
