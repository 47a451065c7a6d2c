/*
 * Marks the first-frame time on the page's performance info and turns its duration into frame
 * data. The data is reported under the target's scene when Services returns a PerfReporter, and it
 * is returned either way.
 */
package com.tencent.news.kkvideo.shortvideo.performance

import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.perf.api.PerfReporter
import com.tencent.news.perf.frame.PerfFrameData
import com.tencent.news.qnrouter.service.Services

class FirstFrameReporter(
    private val target: PerformanceTarget,
    private val pageInfo: PagePerformanceInfo,
) {

    fun createFrameReport(): PerfFrameData {
        pageInfo.recordFirstFrameTime()

        val frame = PerfFrameData().apply {
            // The first-frame duration goes into the fps field, truncated to Int.
            fps = pageInfo.getFirstFrameDuration().toInt()
        }
        Services.get(PerfReporter::class.java)?.reportFrame(target.scene, frame)
        return frame
    }
}
