/*
 * Sends Beacon events for the live float widget, tagged with channel and item: "live_widget_exp"
 * on exposure and "live_widget_close" on close.
 */
package com.tencent.news.live.widget.floatwidget

import com.tencent.news.model.pojo.Item
import com.tencent.news.report.beaconreport.BeaconEventBuilder

internal fun reportExposure(item: Item?, channel: String?) {
    BeaconEventBuilder("live_widget_exp")
        .withChannel(channel)
        .withItem(item)
        .report()
}

internal fun reportClose(item: Item?, channel: String?) {
    BeaconEventBuilder("live_widget_close")
        .withChannel(channel)
        .withItem(item)
        .report()
}
