/*
 * Implements PipControl by delegation: startPip only restarts the floating-video stay-time report
 * for the URL, and detach dismisses the pip window.
 */
package com.tencent.news.live

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.pip.FloatVideoStayTimeReporter
import com.tencent.news.video.pip.VideoPipManager

@Service
class PipController : PipControl {
    override fun startPip(url: String?) {
        FloatVideoStayTimeReporter.restartReport(url)
    }

    override fun detach() {
        VideoPipManager.dismissPip()
    }
}
