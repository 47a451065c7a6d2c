/*
 * Registers performance monitors on a list fragment and ignores any other target. The first-frame
 * monitor is added only on this attacher's first attach. The scene page monitor is added on every
 * call.
 */
package com.tencent.news.list.framework.logic.performance

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.PagePerformanceInfo
import java.util.concurrent.atomic.AtomicBoolean

class FragmentMonitorAttacher(private val scene: BizScene, private val info: PagePerformanceInfo) {

    private var monitorStarted = AtomicBoolean(false)

    fun attach(target: Any?) {
        if (target !is BaseListFragment) return
        if (!monitorStarted.get()) {
            monitorStarted.set(true)
            target.registerPageLifecycleBehavior(ListFragmentFirstFrameMonitor(target, scene, info))
        }

        // This runs on every call, so attaching twice registers a second page monitor.
        target.registerPageLifecycleBehavior(PerfScenePageMonitor(target, scene))
        MonitorHelper.log(target, "startMonitor")
    }
}
