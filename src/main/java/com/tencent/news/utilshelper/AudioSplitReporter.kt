/*
 * Service implementation of the audio report trigger that sends one fixed-name custom event each
 * time report is called.
 */
package com.tencent.news.utilshelper

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.report.audioreport.AudioReportTrigger
import com.tencent.news.report.beaconreport.BeaconEventBuilder

/**
 * 自定义打点
 */
@Service
class AudioSplitReporter : AudioReportTrigger{
    override fun report() {
        BeaconEventBuilder("AUDIO_SPLIT_LONG_SENTENCE").report()
    }
}
