/*
 * Measures the time from the recorded start to the list's first rendered frame and reports it for
 * the scene. Building the monitor, and each page view creation while a report is still pending,
 * posts a task that hooks the RecyclerView's first frame. The first callback, or hiding the page,
 * clears the pending flag and unregisters the monitor.
 */
package com.tencent.news.list.framework.logic.performance

import androidx.annotation.VisibleForTesting
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListRecyclerViewFinder
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.perf.api.PerfReporter
import com.tencent.news.perf.frame.PerfFrameData
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.view.recyclerview.runOnFirstFrame
import java.util.concurrent.atomic.AtomicBoolean

/**
 * BaseListFragment的性能监控器, 监控首帧渲染耗时.
 */
class ListFragmentFirstFrameMonitor(
    val fragment: BaseListFragment,
    val scene: BizScene,
    val info: PagePerformanceInfo = PagePerformanceInfo(fragment.channelKey).recordStartTime(),
) : PageLifecycle {

    companion object {
        /**
         * If no RecyclerView exists yet this does nothing, and a later onPageCreateView schedules
         * another try.
         */
        fun tryAddFirstFrameListener(monitor: ListFragmentFirstFrameMonitor) {
            val recyclerView = ListRecyclerViewFinder.findRecyclerView(monitor.fragment) ?: return
            recyclerView.runOnFirstFrame { monitor.onFirstFrame() }
        }
    }

    /**
     * Stays true until a frame is reported or the page hides. It keeps several scheduled hooks
     * from reporting more than once.
     */
    private val firstFramePending = AtomicBoolean(true)

    init {
        scheduleFirstFrameListener()
    }

    override fun onPageCreateView() {
        if (!firstFramePending.get()) {
            return
        }
        MonitorHelper.log(fragment, "onPageCreateView")
        scheduleFirstFrameListener()
    }

    /**
     * Hiding before the first frame drops the measurement without reporting anything.
     */
    override fun onHide() {
        stop()
    }

    private fun stop() {
        firstFramePending.set(false)
        fragment.unRegisterPageLifecycleBehavior(this)
    }

    @VisibleForTesting
    fun onFirstFrame() {
        if (!firstFramePending.get()) {
            return
        }
        // Clearing the flag before recording makes any later callback return early.
        stop()
        info.recordFirstFrameTime()

        // 上报首帧耗时的方式是走帧率上报通道
        val data = PerfFrameData()
        // The duration is cut to an Int and sent in the fps field.
        data.fps = info.getFirstFrameDuration().toInt()
        Services.get(PerfReporter::class.java)?.reportFrame(scene, data)
        MonitorHelper.log(fragment, "onFirstFrame, frameTime:${info.getFirstFrameDuration()}")
    }

    /**
     * The hook is posted rather than run inline, so the lookup happens in a later task.
     */
    private fun scheduleFirstFrameListener() {
        SchedulerDispatch.postNow { tryAddFirstFrameListener(this) }
    }
}
