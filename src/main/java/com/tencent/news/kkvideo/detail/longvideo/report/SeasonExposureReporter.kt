/*
 * Sends the previous_season_exp beacon event at most once per channel and id pair for each
 * reporter instance.
 */
package com.tencent.news.kkvideo.detail.longvideo.report

import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.report.beaconreport.BeaconEventBuilder

class SeasonExposureReporter {

    @JvmField
    var seenKeys: HashSet<String> = HashSet()

    /**
     * 上报上一季展示
     */
    fun reportExposure(channel: ChannelItem, id: String) {
        // Joining the channel key with the id lets the same id report again in another channel.
        val key = "${channel.channelKey}_$id"
        if (seenKeys.contains(key)) return
        seenKeys.add(key)

        BeaconEventBuilder("previous_season_exp")
            .put2("value", id)
            .report()
    }
}
