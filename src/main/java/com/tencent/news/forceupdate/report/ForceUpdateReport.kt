/*
 * Sends one Beacon event per call, whose event_type names the dialog or download step that
 * happened.
 */
package com.tencent.news.forceupdate.report

import com.tencent.news.report.beaconreport.BeaconEventBuilder

fun reportEvent(eventType: String) {
    BeaconEventBuilder("force_update_dialog_event")
        .put2("event_type", eventType)
        .report()
}

/**
 * Each helper passes a fixed event_type string to reportEvent.
 */
fun reportShow() = reportEvent("show")
fun reportClickConfirm() = reportEvent("click_confirm")
fun reportDialogError() = reportEvent("dialog_error")
fun reportDownloadFinish() = reportEvent("download_finish")
fun reportDownloadError() = reportEvent("download_error")
