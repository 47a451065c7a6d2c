/*
 * Times the start-up of a vertical video page and reports it as a single Beacon event. markStarted
 * sets the base time and arms reporting. recordStep then takes step names and stores three
 * durations: start to network begin, the network phase and the video load phase. It also keeps the
 * number, 1 to 5, of the last step seen. finish sends the total cost, the success flag, that step,
 * the remote bucket and the durations. After that, recordStep and finish both return at once.
 */
package com.tencent.news.kkvideo.shortvideo.metrics

import com.tencent.news.performance.PageTimeTracker
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.remotevalue.RemoteValueConfig

class VideoStartMetrics : VideoStartMetricsSink {
    private var startTime = -1L
    private var startNetCost = 0L

    private var netBeginTime = 0L
        private var netCost = 0L

        private var videoLoadTime = 0L
        private var videoCost = 0L

        private var started = false

        /**
         * Number of the last step seen, 0 before CREATE_VIEW; it is sent as "step" to show how far
         * start-up got.
         */
        private var currentStep = 0

        private var reported = false

        override fun recordStep(step: String) {
            if (reported) {
                return
            }

            val now = System.currentTimeMillis()

            if (step == VerticalVideoStartStep.CREATE_VIEW.name) {
                currentStep = 1
            }

            if (step == VerticalVideoStartStep.NET_BEGIN.name) {
                startNetCost = now - startTime
                netBeginTime = now
                currentStep = 2
            }

            if (step == VerticalVideoStartStep.NET_FINISH.name) {
                netCost = now - netBeginTime
                currentStep = 3
            }

            if (step == VerticalVideoStartStep.VIDEO_LOAD.name) {
                currentStep = 4
                videoLoadTime = now
            }

            // Each duration is taken from its own begin mark, so VIDEO_FINISH with no VIDEO_LOAD
            // uses a begin time of 0.
            if (step == VerticalVideoStartStep.VIDEO_FINISH.name) {
                currentStep = 5
                videoCost = now - videoLoadTime
            }
        }

        /**
         * Remote integer with a default of 3; isBucketEnabled tests only its lowest bit.
         */
        override fun getBucket() = RemoteValueConfig.getRemoteInt("tab2_video_start_optimize", 3)

        override fun finish(success: Boolean) {
            if (!started) {
                return
            }
            if (startTime < 0) {
                return
            }

            if (reported) {
                return
            }
            reported = true

            // For example, markStarted at 1000 ms and finish at 1850 ms give a cost of 850.
            val cost = System.currentTimeMillis() - startTime
            BeaconEventBuilder("tab2_video_page_start_cost")
                .put2("cost", cost)
                .put2("status", if (success) 1 else 0)
                .put2("step", currentStep)
                .put2("bucket", getBucket())
                .put2("video_cost", videoCost)
                .put2("start_net", startNetCost)
                .put2("net_cost", netCost)
                .put2("start_tab", PageTimeTracker.getInstance().channelId)
                .report()
        }

        fun markStarted() {
            started = true
            startTime = System.currentTimeMillis()
        }
    }
