/*
 * Records a page's first frame once and sends one report for it. The report is a push launch, a
 * WeChat/QQ scheme launch, or a plain first-frame duration, chosen by the flag bits and the page's
 * origin.
 */
package com.tencent.news.performance

import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.perf.api.PerfReporter
import com.tencent.news.perf.api.launch.LaunchTag
import com.tencent.news.perf.api.launch.PushLaunchMonitor
import com.tencent.news.perf.api.launch.SchemeLaunchMonitor
import com.tencent.news.perf.frame.PerfFrameData
import com.tencent.news.qnrouter.service.Services

object LaunchFrameMonitor {

    /**
     * 记录页面首帧时间，并按 info_flag 选择上报类型：
     * 0x1 为 push 拉起，0x100 为微信/QQ 拉起，0x10 为首帧耗时
     */
    @JvmStatic
    fun monitorLaunch(info: PagePerformanceInfo?, info_flag: Int, scene: BizScene) {
        info ?: return
        // Only the first call for each info records and reports; every later call returns here.
        if (info.isHadRecordFirstFrameTime) {
            return
        }
        // The time is recorded even when no report follows, for example when info_flag is 0.
        info.recordFirstFrameTime()

        // Infix and binds tighter than ==, so this tests one bit. Push is checked before scheme,
        // and each of them returns. So 0x111 on a push-launched page gives only the push report,
        // while on a page with neither origin it falls through to the first-frame report.
        if (info_flag and 0x1 == 0x1) {
            if (info.isFromPush()) {
                reportPushLaunch(info, scene)
                return
            }
        }

        if (info_flag and 0x100 == 0x100) {
            if (info.isFromWx() || info.isFromQq()) {
                reportSchemeLaunch(info, scene)
                return
            }
        }
        if (info_flag and 0x10 == 0x10) {
            reportFirstFrame(info, scene)
        }
    }

    private fun reportFirstFrame(info: PagePerformanceInfo, scene: BizScene) {
        val duration = info.getFirstFrameDuration().toInt()
        Services.get(PerfReporter::class.java)?.run {
            val data = PerfFrameData()
            data.fps = duration
            reportFrame(scene, data)
        }
    }

    private fun reportPushLaunch(info: PagePerformanceInfo, scene: BizScene) {
        PushLaunchMonitor.reportColdLaunch(LaunchTag.PushStartTo(info, scene.sceneName))
    }

    private fun reportSchemeLaunch(info: PagePerformanceInfo, scene: BizScene) {
        SchemeLaunchMonitor.reportColdLaunch(LaunchTag.SchemeStartTo(info, scene.sceneName))
    }
}
