package com.tencent.news.video.pip

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.pip.PipController2

/**
 * Reports element clicks for window events. Every action and every dismiss is reported, and a
 * result only when byUser is true.
 */
class PipReporter : PipController2() {
    override fun onAction(what: Int, params: Map<String, Any?>?) {
        // what is ignored, so every action code reports the same element id.
        ElementReporter.reportClick(null, mapOf("eid" to "em_video_small_play"))
    }
    override fun onPipDismiss() {
        ElementReporter.reportClick(null, mapOf("eid" to "em_video_small_back"))
    }
    override fun onPipResult(byUser: Boolean, reason: Int) {
        if (byUser) {
            ElementReporter.reportClick(null, mapOf("eid" to "em_video_small_close"))
        }
    }
}
