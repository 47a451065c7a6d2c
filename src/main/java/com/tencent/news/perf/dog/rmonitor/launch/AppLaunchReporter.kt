/*
 * Forwards the injectable LaunchTracker interface to the RMonitor AppLaunchMonitor singleton, so
 * callers can record launch spans, cold-launch tags and full launch without depending on RMonitor
 * directly.
 */
package com.tencent.news.perf.dog.rmonitor.launch

import com.tencent.news.perf.api.launch.LaunchTag
import com.tencent.news.perf.api.launch.LaunchTracker
import com.tencent.rmonitor.launch.AppLaunchMonitor
import javax.inject.Inject

/**
 * 支持依赖注入的
 */
internal class AppLaunchReporter @Inject constructor() : LaunchTracker {
    override fun reportAppFullLaunch() = AppLaunchMonitor.getInstance().reportAppFullLaunch()
    override fun spanEnd(spanId: String) = AppLaunchMonitor.getInstance().spanEnd(spanId)
    override fun spanStart(spanId: String, parentSpanId: String?)
            = AppLaunchMonitor.getInstance().spanStart(spanId, parentSpanId)
    /**
     * The LaunchTag is turned into its tag() string and added as a monitor tag; no separate
     * cold-launch report is made here.
     */
    override fun reportColdLaunch(tag: LaunchTag) = AppLaunchMonitor.getInstance().addTag(tag.tag())
}
