/*
 * Sends Beacon analytics events for the tip's exposure, close and click. Each event is keyed by a
 * medal id, and a null id is sent as an empty string.
 */
package com.tencent.news.olympic.report

import com.tencent.news.report.beaconreport.BeaconEventBuilder

object OlympicTipReporter {

    fun reportTipExposure(medalId: String?) {
        BeaconEventBuilder("olympic_tip_exp")
                .put2("medal_id", medalId ?: "")
                .report()
    }

    fun reportTipClose(medalId: String?) {
        BeaconEventBuilder("olympic_tip_close")
                .put2("medal_id", medalId ?: "")
                .report()
    }

    fun reportTipClick(medalId: String?) {
        BeaconEventBuilder("olympic_tip_click")
                .put2("medal_id", medalId ?: "")
                .report()
    }
}
