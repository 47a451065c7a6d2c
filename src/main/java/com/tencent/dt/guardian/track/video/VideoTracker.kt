package com.tencent.dt.guardian.track.video

import com.tencent.dt.guardian.Guardian
import com.tencent.dt.guardian.track.StepReporter

/**
 * Counts the steps of the video reports and hands them to the guardian's report as one event.
 */
class VideoTracker(private val guardian: Guardian) {

    val stepReporter: StepReporter = StepReporter {
        report()
    }

    private fun report() {
        guardian.report(EVENT_KEY, stepReporter.collectParams())
    }

    companion object {
        const val EVENT_KEY = "dt_video_track"
    }
}
