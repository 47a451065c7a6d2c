/*
 * Collects cold-launch timing data in memory and hands it to two optional reporters. spanStart and
 * spanEnd record named spans with start time and duration, and reportColdLaunch appends
 * timestamped tags from the main process. reportAppFullLaunch passes snapshots of both collections
 * to each reporter on a posted compute task, then turns reporting off and empties both
 * collections.
 */
package com.tencent.news.perf.launch.beacon

import android.os.SystemClock
import com.tencent.news.extension.postCompute
import com.tencent.news.perf.api.launch.LaunchSpanCallback
import com.tencent.news.perf.api.launch.LaunchSpanEntity
import com.tencent.news.perf.api.launch.LaunchSpanListener
import com.tencent.news.perf.api.launch.LaunchTag
import com.tencent.news.perf.api.launch.LaunchTagEntity
import com.tencent.news.perf.api.launch.LaunchTracker
import com.tencent.news.utils.status.ProcessStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

class BeaconLaunchMonitor @Inject constructor(
    private val launchReporter: LaunchSpanCallback?,
    private val traceReporter: LaunchSpanListener?,
) : LaunchTracker {

    private val events = CopyOnWriteArrayList<LaunchTagEntity>()
    private val spans = ConcurrentHashMap<String, LaunchSpanEntity>()

    override fun reportAppFullLaunch() {
        postCompute("app_launch_metrics") {
            // toList copies are taken for each reporter, so later clears do not empty the lists
            // they received.
            launchReporter?.onSpansCollected(events.toList(), spans.values.toList())
            traceReporter?.onSpansCollected(events.toList(), spans.values.toList())
            // 安全的关闭上报
            launchEnabled = false
            // 清理资源
            spans.clear()
            // Clearing happens only after both reporters have been called.
            events.clear()
        }
    }

    override fun spanEnd(spanName: String) {
        // An end without a matching start is ignored. A second end overwrites the duration, still
        // measured from the original start.
        spans[spanName]?.run {
            duration = elapsedRealtime() - milli
        }
    }

    override fun spanStart(spanName: String, detail: String?) {
        // Starting a name again replaces its entry and resets its start time.
        spans[spanName] = LaunchSpanEntity(spanName, elapsedRealtime())
    }

    override fun reportColdLaunch(tag: LaunchTag) {
        // 只保留主进程的上报，其他进程的上报丢弃
        if (!ProcessStatus.isMainProcess()) return
        // 事件列表为空时，丢弃外链请求结束和详情页请求结束的标记
        if (events.isEmpty() && (tag is LaunchTag.ExternalRouterRequestEnd || tag is LaunchTag.DetailPageRequestEnd)) {
            // End tags that arrive before any other tag are dropped.
            return
        }
        events.add(LaunchTagEntity(tag, elapsedRealtime()))
    }

    /**
     * Milliseconds since boot, including deep sleep, so the values are monotonic and unaffected by
     * wall-clock changes.
     */
    fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
