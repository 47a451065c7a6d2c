/*
 * Configures and starts RMonitor, but only when the remote trace switch equals 1 or the build is a
 * gray build. It passes the application, a log level, the app key and id, the qimei, a server URL
 * and the version suffix as numbered properties. It routes RMonitor's own logging to
 * RMonitorLogPrinter and adds IssueDataCollector and MemoryPeakListener. Then it starts the
 * monitors.
 */
package com.tencent.news.perf.dog

import android.app.Application
import com.tencent.news.log.LogFacade
import com.tencent.news.perf.api.PerfMonitor
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.perf.dog.rmonitor.RMonitorLogPrinter
import com.tencent.rmonitor.RMonitor
import com.tencent.rmonitor.RMonitorConstants
import com.tencent.rmonitor.common.logger.Logger

@Service(implName = "rmonitor_dog", service = PerfMonitor::class)
class RMonitorDog : PerfMonitor {
    /**
     * Starts empty; init reads it once, so only a value set before init reaches RMonitor.
     */
    var suffixVersion = ""
        private set

    override fun init(application: Application) {
        // Enabled by the remote switch or in gray builds
        if (RemoteValueConfig.getGreyReleaseRmonitorTrace() != 1 && !AppUtil.isGrayBuild()) {
            return
        }
        LogFacade.error("QN_RMonitor", "rmonitor initialized suffixVersion:$suffixVersion")
        RMonitor.setProperty(107, application)
        RMonitor.setProperty(104, if (AppUtil.isDebugMode()) RMonitorConstants.ʼ else RMonitorConstants.ʻ)
        Logger.INSTANCE.setLogPrinter(RMonitorLogPrinter())

        val appId = "YOUR_RMONITOR_APP_ID"
        val appKey = "YOUR_RMONITOR_APP_KEY"
        RMonitor.setProperty(101, appKey)
        RMonitor.setProperty(100, appId)
        RMonitor.setProperty(102, BeaconReporter.getInstance().qimei)
        RMonitor.setProperty(105, "https://rmonitor.qq.com")
        RMonitor.setProperty(106, BeaconReporter.getInstance().qimei)
        RMonitor.setProperty(103, suffixVersion)
        RMonitor.addProperty(217, IssueDataCollector())
        RMonitor.addProperty(219, MemoryPeakListener())
        // Monitors start only after every property, printer and listener above has been set.
        RMonitor.startMonitors(RMonitorConstants.a_2.ʻ)
    }

    /**
     * Stores the version suffix; a call after init changes the field but not what RMonitor was
     * given.
     */
    override fun setStatus(s: String) {
        suffixVersion = s
    }
}
