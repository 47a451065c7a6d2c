/*
 * Watches a page's first drawn frame and reports its timing. A one-shot pre-draw listener runs the
 * callback once, and monitorFirstFrame then records the time, sends the duration and response
 * through PerfReporter, and logs the source.
 */
@file:JvmName("FirstFrameUtil")

package com.tencent.news.performance

import android.view.View
import com.tencent.news.log.AsyncLogger
import com.tencent.news.network.isResponseEmpty
import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.perf.api.PerfReporter
import com.tencent.news.perf.frame.PerfFrameData
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.view.recyclerview.OnPreDrawAction

/**
 * 监听首帧
 *
 * 在 onPreDraw => onDraw => onPostDraw 的 onPreDraw 阶段回调
 */
fun View?.addFirstFrameListener(onFirstFrameDraw: () -> Unit) {
    if (this == null) {
        return
    }
    val listener = OnPreDrawAction()
    listener.setAction {
        onFirstFrameDraw.invoke()
        // Because the action removes its own listener, the callback runs only on the first
        // pre-draw.
        this.viewTreeObserver.removeOnPreDrawListener(listener)
    }
    this.viewTreeObserver.addOnPreDrawListener(listener)
}

/**
 * 工具方法，用于 Fragment/Activity 页面内首帧渲染耗时检测上报
 */
fun monitorFirstFrame(view: View?, bizScene: BizScene, perfInfo: PagePerformanceInfo?) {
    perfInfo ?: return
    view.addFirstFrameListener {
        perfInfo.recordFirstFrameTime()
        val reportData = PerfFrameData()
        val duration = perfInfo.getFirstFrameDuration().toInt()
        // The first-frame duration is carried in the fps field.
        reportData.fps = duration

        Services.get(PerfReporter::class.java)?.reportFrame(bizScene, reportData)

        val tnResponse = perfInfo.tnResponse
        Services.get(PerfReporter::class.java)?.reportResponse(bizScene, tnResponse)

        AsyncLogger.logInfo("PageFirstFrameMonitor") {
            // An empty response is labelled cache, and any other response is labelled network.
            val cacheType = if (isResponseEmpty(tnResponse)) {
                "缓存"
            } else {
                "网络"
            }
            return@logInfo "首帧时长（$cacheType）:${reportData.fps}"
        }
        // The log lambda reads the local copy taken above, so clearing this field does not change
        // what gets logged.
        perfInfo.tnResponse = null
    }
}
