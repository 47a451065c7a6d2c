package com.tencent.news.video.pip

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.pip.PipController2

class PipReporter : PipController2() {
    override fun onPipEvent(what: Int, params: Map<String, Any?>?) {
        // Every PiP event forwarded here is reported as a small-play click, whatever its code.
        ElementReporter.reportElementClick(null, mapOf("eid" to "em_video_small_play"))
    }
    override fun onPipBack() {
        ElementReporter.reportElementClick(null, mapOf("eid" to "em_video_small_back"))
    }
    override fun onPipClose(byUser: Boolean, reason: Int) {
        // Only user-initiated closes are reported.
        if (byUser) {
            ElementReporter.reportElementClick(null, mapOf("eid" to "em_video_small_close"))
        }
    }
}
