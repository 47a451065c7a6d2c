/*
 * Entry points for frame monitoring on the vertical video detail page, both gated by a remote
 * switch. startScrollTracking attaches a VerticalPageScrollMonitor to the pager. monitorFirstFrame
 * waits for the target view's next pre-draw, then builds and reports the first-frame data through
 * FirstFrameReporter and passes it to the optional callback.
 */
package com.tencent.news.kkvideo.shortvideo.performance

import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.frame.PerfFrameData
import com.tencent.news.ui.view.recyclerview.OnPreDrawAction
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

object VerticalDetailPerformanceMonitor {

    fun interface FirstFrameCallback {
        fun onFirstFrame(frame: PerfFrameData?)
    }

    /**
     * 短视频详情页帧率数据监控
     */
    @JvmStatic
    fun startScrollTracking(pager: VerticalViewPager): Boolean {
        // Returns false without registering when monitoring is off, so the caller learns whether
        // tracking is active.
        if (!RemoteValueConfig.isAndroidPerformanceMonitorEnabled()) return false

        // 注册滚动事件监听器
        VerticalPageScrollMonitor(pager, BizScene.VerticalVideoDetail).register()
        return true
    }

    /**
     * UI首帧
     */
    @JvmStatic
    fun monitorFirstFrame(
        provider: PerformanceInfoProvider,
        target: PerformanceTarget,
        callback: FirstFrameCallback?
    ) {
        if (!RemoteValueConfig.isAndroidPerformanceMonitorEnabled()) return
        // Without performance info there is nothing to record the first frame on, so no listener
        // is added.
        val pageInfo = provider.performanceInfo ?: return

        val reporter = FirstFrameReporter(target, pageInfo)
        val view = target.view
        val preDrawAction = OnPreDrawAction()
        var reportData: PerfFrameData? = null
        preDrawAction.setAction {
            reportData = reporter.createFrameReport()
            // The listener removes itself, so only the first pre-draw reports; left in place,
            // every later pre-draw would record and report again.
            view.viewTreeObserver.removeOnPreDrawListener(
                preDrawAction
            )
            callback?.onFirstFrame(reportData)
        }
        view.viewTreeObserver.addOnPreDrawListener(preDrawAction)
    }
}
