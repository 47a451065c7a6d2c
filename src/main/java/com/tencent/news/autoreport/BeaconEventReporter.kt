/*
 * Sends one event through the Beacon SDK as a ReportTunnel. It builds the event from the app key,
 * code and params, and returns the SDK's success flag.
 */
package com.tencent.news.autoreport

import com.tencent.beacon.event.open.BeaconEvent
import com.tencent.beacon.event.open.BeaconReport
import com.tencent.beacon.event.open.EventType

class BeaconEventReporter : ReportTunnel {

    override fun report2(
        appKey: String,
        code: String,
        properties: MutableMap<String, String>?,
        immediate: Boolean
    ): Boolean {
        val beaconEvent = BeaconEvent.builder()
            .withAppKey(appKey)
            .withCode(code)
            .withParams(properties)
            .withType(if (immediate) EventType.IMMEDIATE else EventType.NORMAL)
            .build()
        return BeaconReport.getInstance().report(beaconEvent).isSuccess
    }
}
